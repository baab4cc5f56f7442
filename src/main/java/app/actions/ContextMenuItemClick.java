/*
 * Handles a tap on a row of the list fragment it was built for, which must sit inside a
 * ContextMenuFragment. The tapped value is taken as a SlimBrowseItem, and its fetch action picks
 * the path. An action marked as a context menu goes to OpenContextMenuTask with the menu fragment.
 * Anything else, including an item with no actions, goes to the ContextMenuListener found above
 * the menu, together with the item the menu was opened for. The returned job is the caller's
 * handle either way, and on the listener path the sheet gets a completion handler.
 */
package app.actions;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.menu.MenuListener;

import callbacks.SheetDismissHandler;

import contextmenu.ContextMenuListener;
import contextmenu.OpenContextMenuTask;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import model.FetchAction;
import model.ItemActions;
import model.SlimBrowseItem;

/**
 * Click on a row of a context-menu list. A row whose action opens a context menu shows it as the
 * sheet's next list; any other goes to the ContextMenuListener that opened the sheet.
 */
public final class ContextMenuItemClick implements MenuListener {
    public final ActionListFragment target;

    public ContextMenuItemClick(ActionListFragment target) {
        this.target = target;
    }

    @Override
    public Job onItemSelected(Object value) {
        Fragment listFragment = this.target;
        SlimBrowseItem item = (SlimBrowseItem) value;
        Fragment parentFragment = listFragment.getParentFragment();
        boolean parentIsMenu = parentFragment instanceof ContextMenuFragment;
        // Yields null when the list's parent is not a ContextMenuFragment, which the check below
        // turns into an IllegalStateException naming the list fragment.
        ContextMenuFragment menuFragment = (ContextMenuFragment) (!parentIsMenu ? null : parentFragment);
        if (menuFragment == null) {
            listFragment.getActivity();
            menuFragment = null;
        }
        if (menuFragment == null) {
            String simpleName = ContextMenuFragment.class.getSimpleName();
            String message = "Parent of fragment " + listFragment + " doesn't implement required interface " + simpleName;
            throw new IllegalStateException(message);
        }
        ItemActions actions = item.actions;
        FetchAction moreAction;
        if (actions != null) {
            moreAction = actions.fetchAction;
        } else {
            moreAction = null;
        }
        // Items that open a nested context menu are handled by the menu fragment itself
        if (moreAction != null
                && (moreAction.params.containsKey("isContextMenu") || Intrinsics.areEqual(moreAction.isContextMenu, Boolean.TRUE))) {
            // The key "isContextMenu" counts whatever its value, so a params entry alone routes
            // here even when the isContextMenu flag is false or null.
            return OpenContextMenuTask.openContextMenu(menuFragment, moreAction, item);
        }
        // The listener is looked up on the grandparent fragment first, then on the activity. If
        // neither implements it, the call fails.
        Fragment grandParent = menuFragment.getParentFragment();
        ContextMenuListener listener = (ContextMenuListener) (!(grandParent instanceof ContextMenuListener) ? null : grandParent);
        if (listener == null) {
            FragmentActivity activity = menuFragment.getActivity();
            listener = (ContextMenuListener) (activity instanceof ContextMenuListener ? activity : null);
        }
        if (listener == null) {
            String simpleName = ContextMenuListener.class.getSimpleName();
            String message = "Parent of fragment " + menuFragment + " doesn't implement required interface " + simpleName;
            throw new IllegalStateException(message);
        }
        // The menu fragment's arguments must carry the parent item under "parent".
        Object parentItem = BundleCompat.getParcelable(menuFragment.requireArguments(), "parent", SlimBrowseItem.class);
        // A menu opened without "parent" fails here with a NullPointerException, before the
        // listener is called.
        Intrinsics.checkNotNull(parentItem);
        Job job = listener.onContextMenuItemSelected((SlimBrowseItem) parentItem, item);
        // A null job means there is nothing to wait on, so no completion handler is attached.
        if (job != null) {
            // invokeOnCompletion fires once the job finishes, fails or is cancelled, and at once
            // if it already has, so the handler runs whatever the listener's outcome.
            job.invokeOnCompletion(new SheetDismissHandler(3, menuFragment));
        }
        return job;
    }
}
