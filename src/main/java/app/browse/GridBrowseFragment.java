/*
 * A browse page that reads everything it shows from its arguments: player, fetch action, titles,
 * icon and flags, in the form BrowseFragment.create writes them. Each page of items is loaded by
 * passing the player, the action and that request's paging parameters to the service client's
 * fetchItems.
 */
package app.browse;

import androidx.core.os.BundleCompat;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import util.FragmentUtils;

import model.PagingParams;
import model.PlayerId;
import model.IconItem;
import model.FetchAction;


public final class GridBrowseFragment extends BaseBrowseFragment {
    public final boolean isGrid = true;

    @Override
    public final boolean useGrid() {
        return isGrid;
    }

    @Override
    public final boolean canShowGrid() {
        // A grid is shown only if the base class allows one and "canUseGrid" is true; getBoolean
        // returns false when that key is absent.
        return super.canShowGrid() && requireArguments().getBoolean("canUseGrid");
    }

    @Override
    public final Flow getIcon() {
        var icon = BundleCompat.getParcelable(requireArguments(), "icon", IconItem.class);
        // The icon is null when the argument is missing, and the flow emits that single value.
        return FlowKt.flowOf(icon);
    }

    @Override
    public final Object fetchPage(PagingParams params, Continuation callback) {
        return FragmentUtils.serviceClient(this).fetchItems(getPlayerId(), getFetchAction(), params, true, callback);
    }

    @Override
    public final Flow getTitles() {
        // The parent title comes first, then the page's own title, and nulls are dropped. For
        // example, a null parentTitle and a title "Albums" give ["Albums"].
        var titles = ArraysKt.filterNotNull(new String[]{requireArguments().getString("parentTitle"), requireArguments().getString("title")});
        return FlowKt.flowOf(titles);
    }

    @Override
    public final FetchAction getFetchAction() {
        Object parcelable = BundleCompat.getParcelable(requireArguments(), "fetchAction", FetchAction.class);
        // The "fetchAction" argument is required, and a missing one fails here.
        Intrinsics.checkNotNull(parcelable);
        return (FetchAction) parcelable;
    }

    @Override
    public final PlayerId getPlayerId() {
        Object parcelable = BundleCompat.getParcelable(requireArguments(), "playerId", PlayerId.class);
        Intrinsics.checkNotNull(parcelable);
        return (PlayerId) parcelable;
    }

    @Override
    public final boolean showIcons() {
        // Returns false when the "showIcons" argument is absent.
        return requireArguments().getBoolean("showIcons");
    }
}
