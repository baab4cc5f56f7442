package app.actions;

import model.SlimBrowseItem;

import tasks.Task;

/**
 * Turns a pair of browse items into a Task.
 */
public interface PairTransformer {
    Task transform(SlimBrowseItem a, SlimBrowseItem b);
}
