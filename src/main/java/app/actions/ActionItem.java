/*
 * Immutable value for one action row: a string resource id for its label, plus a FetchAction or a
 * DownloadRequestData. ItemDetailFragment builds these with one of the two set and the other null.
 * Equality, hashing and the text form all use all three fields, and null fields are allowed.
 */
package app.actions;

import model.DownloadRequestData;
import model.FetchAction;
import kotlin.jvm.internal.Intrinsics;

public final class ActionItem {
    public final int labelResId;
    public final FetchAction action;
    public final DownloadRequestData download;

    public ActionItem(int labelResId, FetchAction action, DownloadRequestData download) {
        this.labelResId = labelResId;
        this.action = action;
        this.download = download;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof ActionItem)) return false;
        ActionItem actionItem = (ActionItem)other;
        // Intrinsics.areEqual counts two nulls as equal, so two download rows with the same label
        // and data match even though both actions are null.
        if(this.labelResId != actionItem.labelResId || !Intrinsics.areEqual(this.action, actionItem.action) || !Intrinsics.areEqual(this.download, actionItem.download)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination, where a null field adds 0. For example,
        // labelResId 5 with both fields null gives (5*31+0)*31+0 = 4805.
        int result = Integer.hashCode(this.labelResId) * 31;
        FetchAction itemAction = this.action;
        int result2 = (result + (itemAction == null ? 0 : itemAction.hashCode())) * 31;
        DownloadRequestData downloadRequestData = this.download;
        return result2 + (downloadRequestData != null ? downloadRequestData.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ActionItem(labelResId=" + this.labelResId + ", action=" + this.action + ", download=" + this.download + ")";
    }
}
