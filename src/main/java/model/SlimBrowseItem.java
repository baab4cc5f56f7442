/*
 * Carries one entry of a browse list: its position, title and optional texts, item and track type,
 * icon data, actions, the window to open next, nested child items and a web link. The constructor
 * only stores values and rejects a null title. writeToParcel flattens the entry, children
 * included, into an Android Parcel in a fixed field order, and the CREATOR reading side has to
 * follow that order exactly. Equality, hashing and the string form cover all thirteen fields.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SlimBrowseItem implements Parcelable, IconItem {

    public final int listPosition;

    public final String title;

    public final String subText;

    public final String extraInfo;

    public final String textKey;

    public final ItemType type;

    public final TrackType trackType;

    public final String icon;

    public final String iconId;

    public final ItemActions actions;

    public final NextWindow nextWindow;

    public final List<SlimBrowseItem> subItems;

    public final String webLink;

    public SlimBrowseItem(int listPosition,
                          String title,
                          String subText,
                          String extraInfo,
                          String textKey,
                          ItemType type,
                          TrackType trackType,
                          String icon,
                          String iconId,
                          ItemActions actions,
                          NextWindow nextWindow,
                          List<SlimBrowseItem> subItems,
                          String webLink) {
        // Only title goes through Intrinsics.checkNotNullParameter. All other arguments are stored exactly as passed.
        Intrinsics.checkNotNullParameter(title, "title");
        this.listPosition = listPosition;
        this.title = title;
        this.subText = subText;
        this.extraInfo = extraInfo;
        this.textKey = textKey;
        this.type = type;
        this.trackType = trackType;
        this.icon = icon;
        this.iconId = iconId;
        this.actions = actions;
        this.nextWindow = nextWindow;
        this.subItems = subItems;
        this.webLink = webLink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the parcel layout. Inserting, removing or reordering a write
        // breaks reading unless CREATOR changes the same way.
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(listPosition);
        // writeString also accepts null, so the plain string fields need no presence flag.
        dest.writeString(title);
        dest.writeString(subText);
        dest.writeString(extraInfo);
        dest.writeString(textKey);
        // nullable values are prefixed with a 0/1 presence flag
        if (type == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // Enums travel by name(), so the reader must look them up by that name. Renaming a
            // constant changes what is written.
            dest.writeString(type.name());
        }
        if (trackType == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(trackType.name());
        }
        dest.writeString(icon);
        dest.writeString(iconId);
        if (actions == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // After its flag, actions writes its own fields straight into the same parcel.
            actions.writeToParcel(dest, flags);
        }
        if (nextWindow == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(nextWindow.name());
        }
        if (subItems == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // Writes the count and then each child in place, with the same layout applied
            // recursively. For example, two children give flag 1, count 2 and then two full item
            // records.
            dest.writeInt(subItems.size());
            Iterator<SlimBrowseItem> it = subItems.iterator();
            while (it.hasNext()) {
                it.next().writeToParcel(dest, flags);
            }
        }
        // webLink comes last, so the reader takes it only after all the children.
        dest.writeString(webLink);
    }

    /**
     * Reading side, built by ModelParcelCreator case 16. It must mirror writeToParcel.
     */
    public static final Parcelable.Creator<SlimBrowseItem> CREATOR = new ModelParcelCreator(16);

    /**
     * Returns the stored string as it is; unlike DisplayMessage, no JSON primitive is unwrapped.
     */
    @Override
    public String getIconId() {
        return iconId;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that no file descriptors are in the written content.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SlimBrowseItem)) {
            return false;
        }
        SlimBrowseItem that = (SlimBrowseItem) other;
        // The three enums compare by identity. Every other field, children included, goes through
        // the null-tolerant areEqual, so subItems compare element by element through List.equals.
        return this.listPosition == that.listPosition &&
                Intrinsics.areEqual(this.title, that.title) &&
                Intrinsics.areEqual(this.subText, that.subText) &&
                Intrinsics.areEqual(this.extraInfo, that.extraInfo) &&
                Intrinsics.areEqual(this.textKey, that.textKey) &&
                this.type == that.type &&
                this.trackType == that.trackType &&
                Intrinsics.areEqual(this.icon, that.icon) &&
                Intrinsics.areEqual(this.iconId, that.iconId) &&
                Intrinsics.areEqual(this.actions, that.actions) &&
                this.nextWindow == that.nextWindow &&
                Intrinsics.areEqual(this.subItems, that.subItems) &&
                Intrinsics.areEqual(this.webLink, that.webLink);
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public int hashCode() {
        // The chain uses 0 for null fields. title is hashed without a guard because the
        // constructor rejects a null title. Example: listPosition 2 starts the chain at 62 before
        // the title's hash is added.
        int hashCodeListPosition = listPosition * 31;
        int hashCodeTitle = (hashCodeListPosition + title.hashCode()) * 31;
        int hashCodeSubText = (hashCodeTitle + ((subText == null ? 0 : subText.hashCode()))) * 31;
        int hashCodeExtraInfo = (hashCodeSubText + ((extraInfo == null ? 0 : extraInfo.hashCode()))) * 31;
        int hashCodeTextKey = (hashCodeExtraInfo + ((textKey == null ? 0 : textKey.hashCode()))) * 31;
        int hashCodeType = (hashCodeTextKey + ((type == null ? 0 : type.hashCode()))) * 31;
        int hashCodeTrackType = (hashCodeType + ((trackType == null ? 0 : trackType.hashCode()))) * 31;
        int hashCodeIcon = (hashCodeTrackType + ((icon == null ? 0 : icon.hashCode()))) * 31;
        int hashCodeIconId = (hashCodeIcon + ((iconId == null ? 0 : iconId.hashCode()))) * 31;
        int hashCodeActions = (hashCodeIconId + ((actions == null ? 0 : actions.hashCode()))) * 31;
        int hashCodeNextWindow = (hashCodeActions + ((nextWindow == null ? 0 : nextWindow.hashCode()))) * 31;
        int hashCodeSubItems = (hashCodeNextWindow + ((subItems == null ? 0 : subItems.hashCode()))) * 31;
        return hashCodeSubItems + ((webLink == null ? 0 : webLink.hashCode()));
    }

    @Override
    public String toString() {
        // Prints the fields in constructor order, and append writes the text null for any unset
        // field.
        StringBuilder stringBuilder = new StringBuilder("SlimBrowseItem(listPosition=");
        stringBuilder.append(listPosition);
        stringBuilder.append(", title=");
        stringBuilder.append(title);
        stringBuilder.append(", subText=");
        stringBuilder.append(subText);
        stringBuilder.append(", extraInfo=");
        stringBuilder.append(extraInfo);
        stringBuilder.append(", textKey=");
        stringBuilder.append(textKey);
        stringBuilder.append(", type=");
        stringBuilder.append(type);
        stringBuilder.append(", trackType=");
        stringBuilder.append(trackType);
        stringBuilder.append(", icon=");
        stringBuilder.append(icon);
        stringBuilder.append(", iconId=");
        stringBuilder.append(iconId);
        stringBuilder.append(", actions=");
        stringBuilder.append(actions);
        stringBuilder.append(", nextWindow=");
        stringBuilder.append(nextWindow);
        stringBuilder.append(", subItems=");
        stringBuilder.append(subItems);
        stringBuilder.append(", webLink=");
        return stringBuilder.append(webLink).append(")").toString();
    }

}
