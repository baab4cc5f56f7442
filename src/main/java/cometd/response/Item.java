/*
 * Models one item with nine optional properties, which may nest further items through subItems.
 * ItemSerializer decodes input into a presence mask plus values. The constructor keeps each value
 * only if its bit is set and otherwise substitutes a default. The lazy childSerializers array here
 * supplies the serializers that ItemSerializer uses for the type, trackType, nextWindow and
 * subItems elements.
 */
package cometd.response;

import java.util.List;
import model.ItemType;
import model.NextWindow;
import model.TrackType;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

public final class Item {
    public static final ItemCompanion Companion;
    /**
     * Indexed like the nine constructor parameters that follow seen, so ItemSerializer reads slot
     * n for element n.
     */
    public static final Lazy[] childSerializers;
    /**
     * text is the only field with a non-null default: an absent text becomes "" rather than null.
     */
    public final String text;
    public final String textKey;
    public final String iconId;
    public final String icon;
    public final ItemType type;
    public final TrackType trackType;
    public final NextWindow nextWindow;
    /**
     * Holds nested items, which are encoded by the list serializer of ItemSerializer in slot 7.
     */
    public final List subItems;
    public final String webLink;

    /**
     * Bit n of seen (value 1 << n) marks whether the n-th argument after seen was present, and a
     * clear bit discards that argument. Example: seen 17 (1 + 16) keeps text and itemType and sets
     * the other seven fields to null.
     */
    public Item(int seen, String text, String textKey, String iconId, String icon, ItemType itemType, TrackType trackType, NextWindow nextWindow, List subItems, String webLink) {
        // When bit 1 is clear, text gets "", which is also the value ItemSerializer omits when
        // writing.
        if ((seen & 1) == 0) {
            this.text = "";
        } else {
            this.text = text;
        }
        if ((seen & 2) == 0) {
            this.textKey = null;
        } else {
            this.textKey = textKey;
        }
        if ((seen & 4) == 0) {
            this.iconId = null;
        } else {
            this.iconId = iconId;
        }
        if ((seen & 8) == 0) {
            this.icon = null;
        } else {
            this.icon = icon;
        }
        if ((seen & 16) == 0) {
            this.type = null;
        } else {
            this.type = itemType;
        }
        if ((seen & 32) == 0) {
            this.trackType = null;
        } else {
            this.trackType = trackType;
        }
        if ((seen & 64) == 0) {
            this.nextWindow = null;
        } else {
            this.nextWindow = nextWindow;
        }
        if ((seen & 128) == 0) {
            this.subItems = null;
        } else {
            this.subItems = subItems;
        }
        // Bit 256 is the highest bit used, matching index 8, the last of the nine elements.
        if ((seen & 256) == 0) {
            this.webLink = null;
        } else {
            this.webLink = webLink;
        }
    }

    static {
        // Slots 4 to 7 hold the serializers for type, trackType, nextWindow and subItems. Slots 0
        // to 3 and 8 are null because the strings use StringSerializer.INSTANCE directly, and calling getValue on
        // a null slot would throw a NullPointerException.
        childSerializers = new Lazy[]{null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> ItemType.Companion.serializer()), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> TrackType.Companion.serializer()), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> NextWindow.Companion.serializer()), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(ItemSerializer.INSTANCE)), null};
        Companion = new ItemCompanion();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Item)) {
            return false;
        }
        Item item = (Item) other;
        if (!Intrinsics.areEqual(this.text, item.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textKey, item.textKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconId, item.iconId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, item.icon)) {
            return false;
        }
        // type, trackType and nextWindow are compared by reference, not through Intrinsics.areEqual.
        if (this.type != item.type) {
            return false;
        }
        if (this.trackType != item.trackType) {
            return false;
        }
        if (this.nextWindow != item.nextWindow) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subItems, item.subItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.webLink, item.webLink)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each field as hash = hash * 31 + fieldHash, counting null as 0, in the same order
        // as the equals checks. Example: with text "" and every other field null, each step gives
        // 0, so the result is 0.
        int afterText = this.text.hashCode() * 31;
        String textKey = this.textKey;
        // webLinkHash starts at 0 so that a null webLink adds nothing. The last field is added
        // without a final multiply by 31.
        int webLinkHash = 0;
        int afterTextKey = (afterText + (textKey == null ? 0 : textKey.hashCode())) * 31;
        String iconId = this.iconId;
        int afterIconId = (afterTextKey + (iconId == null ? 0 : iconId.hashCode())) * 31;
        String icon = this.icon;
        int afterIcon = (afterIconId + (icon == null ? 0 : icon.hashCode())) * 31;
        ItemType itemType = this.type;
        int afterType = (afterIcon + (itemType == null ? 0 : itemType.hashCode())) * 31;
        TrackType trackType = this.trackType;
        int afterTrackType = (afterType + (trackType == null ? 0 : trackType.hashCode())) * 31;
        NextWindow nextWindow = this.nextWindow;
        int afterNextWindow = (afterTrackType + (nextWindow == null ? 0 : nextWindow.hashCode())) * 31;
        List subItems = this.subItems;
        int afterSubItems = (afterNextWindow + (subItems == null ? 0 : subItems.hashCode())) * 31;
        String webLink = this.webLink;
        if (webLink != null) {
            webLinkHash = webLink.hashCode();
        }
        return afterSubItems + webLinkHash;
    }

    @Override
    public final String toString() {
        // Prints all nine fields in declaration order, and null fields print as "null".
        StringBuilder sb = new StringBuilder("Item(text=");
        sb.append(this.text);
        sb.append(", textKey=");
        sb.append(this.textKey);
        sb.append(", iconId=");
        sb.append(this.iconId);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", trackType=");
        sb.append(this.trackType);
        sb.append(", nextWindow=");
        sb.append(this.nextWindow);
        sb.append(", subItems=");
        sb.append(this.subItems);
        sb.append(", webLink=");
        return sb.append(this.webLink).append(")").toString();
    }
}
