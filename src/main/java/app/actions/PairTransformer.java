package app.actions;

import model.SlimBrowseItem;

import kotlinx.coroutines.Job;

/**
 * Turns a pair of browse items into a Task.
 */
public interface PairTransformer {
    Job transform(SlimBrowseItem a, SlimBrowseItem b);
}
