/*
 * Handles a tap on an action row of an item detail sheet opened for one item. The row's ActionItem
 * carries either download data, which starts DownloadCoroutine for that data, or a fetch action,
 * which the browse page's navigation fragment runs with the sheet's item. Both paths need the
 * sheet's parent callback to be a BaseBrowseFragment. The resulting job gets a SheetDismissHandler
 * for the detail fragment.
 */
package app.actions;

import androidx.lifecycle.LifecycleOwnerKt;

import app.browse.BaseBrowseFragment;
import app.browse.DownloadCoroutine;
import app.menu.MenuListener;

import callbacks.SheetDismissHandler;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import model.DownloadRequestData;
import model.FetchAction;
import model.SlimBrowseItem;

/**
 * Click on a row of an item detail sheet: the download row downloads the item's songs, any other
 * row runs its action through the browse page the sheet was opened from. The sheet closes when the
 * job ends.
 */
public final class ItemActionClick implements MenuListener {
    public final ItemDetailFragment fragment;
    public final SlimBrowseItem item;

    public ItemActionClick(ItemDetailFragment fragment, SlimBrowseItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public Job onItemSelected(Object input) {
        ActionItem action = (ActionItem) input;
        DownloadRequestData downloadRequestData = action.download;
        Job job;
        // A download request takes precedence over the fetch action. When both are null, this
        // throws IllegalArgumentException.
        if (downloadRequestData != null) {
          // The parent callback must be a BaseBrowseFragment, or this cast throws
          // ClassCastException.
          BaseBrowseFragment browseFragment = (BaseBrowseFragment) fragment.getParentCallback();
          // The download is tied to the browse page's lifecycle scope rather than to the sheet's,
          // so it is cancelled when that page is destroyed.
          job = BuildersKt.launch(
              LifecycleOwnerKt.getLifecycleScope(browseFragment),
              EmptyCoroutineContext.INSTANCE,
              CoroutineStart.DEFAULT,
              new DownloadCoroutine(browseFragment, downloadRequestData, null));
        } else {
          BaseBrowseFragment browseFragment = (BaseBrowseFragment) fragment.getParentCallback();
          FetchAction fetchAction = action.action;
          if (fetchAction == null) {
            throw new IllegalArgumentException("Required value was null.");
          }
          job = browseFragment.getNavigationFragment().navigate(fetchAction, false, item, null);
        }
        // The completion callback is attached to whichever job was started.
        job.invokeOnCompletion(new SheetDismissHandler(4, fragment));
        return job;
    }
}
