/*
 * Declares the callback that turns a picked context menu item into a running Job.
 */
package contextmenu;

import model.SlimBrowseItem;

import kotlinx.coroutines.Job;

/**
 * Runs the item picked in a context menu, with the item whose menu it is, as a Job.
 */
public interface ContextMenuListener {
    Job onContextMenuItemSelected(SlimBrowseItem parent, SlimBrowseItem item);
}
