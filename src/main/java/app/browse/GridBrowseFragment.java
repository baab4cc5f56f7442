package app.browse;

import app.util.BundleUtils;

import model.PagingParams;
import model.PlayerId;
import model.IconItem;
import model.FetchAction;

import R1.D_2;

import e4.h_2;

/**
 * Grid-style browse page for one fetch action. The action, player, icon, titles and flags all come
 * from the fragment arguments.
 */
public final class GridBrowseFragment extends BaseBrowseFragment {
    public final boolean isGrid = true;

    @Override
    public final boolean useGrid() {
        return isGrid;
    }

    @Override
    public final boolean canShowGrid() {
        // Both the base check and the caller's "canUseGrid" flag must allow a grid. A missing key
        // reads as false.
        return super.canShowGrid() && Y().getBoolean("canUseGrid");
    }

    @Override
    public final s4.i_2 getIcon() {
        var parcel = D_2.y(Y(), "icon", IconItem.class);
        return new SwitchingFlow(2, parcel);
    }

    @Override
    public final Object fetchPage(PagingParams params, T3.c_2 callback) {
        return BundleUtils.getServiceSource(this).fetch(getPlayerId(), getFetchAction(), params, true,  (V3.c_2)callback);
    }

    @Override
    public final s4.i_2 getTitles() {
        // Title pair is parentTitle then title; either is null when its argument is absent.
        var titles = Q3.i_2.R0(new String[]{Y().getString("parentTitle"), Y().getString("title")});
        return new SwitchingFlow(2, titles);
    }

    @Override
    public final FetchAction getFetchAction() {
        // The "fetchAction" argument is required.
        Object parcelable = D_2.y(Y(), "fetchAction", FetchAction.class);
        h_2.b(parcelable);
        return (FetchAction) parcelable;
    }

    @Override
    public final PlayerId getPlayerId() {
        Object parcelable = D_2.y(Y(), "playerId", PlayerId.class);
        h_2.b(parcelable);
        return (PlayerId) parcelable;
    }

    @Override
    public final boolean showIcons() {
        return Y().getBoolean("showIcons");
    }
}
