/*
 * Holds one decoded display message: an optional type, duration, remote flag, play mode, icon id,
 * icon and style, plus a required list of text lines. DisplayMessageSerializer builds it through
 * the mask-taking constructor and its serialize method reads the public fields back. Both look up
 * the serializers for element slots 0 and 4 in the shared childSerializers array. Equality,
 * hashing and the string form cover all eight fields, and the two icon getters implement IconItem.
 */
package model;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

public final class DisplayMessage implements IconItem {
    public final DisplayMessageType type;

    public final Integer duration;

    public final Boolean isRemote;

    public final String playMode;

    public final List<String> text;

    public final JsonPrimitive iconId;

    public final String icon;

    public final String style;
    public static final DisplayMessageCompanion Companion = new DisplayMessageCompanion();
    /**
     * Indexed by element number. Only slot 0 (type) and slot 4 (text) hold a lazy serializer, and
     * the serializer code reads only those two slots, using singleton serializers for the other
     * elements. PUBLICATION mode lets racing threads each compute a value, but only one is kept.
     */
    public static final Lazy[] childSerializers;

    static {
        childSerializers = new Lazy[]{
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> DisplayMessageType.Companion.serializer()),
                null,
                null,
                null,
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE))),
                null,
                null,
                null
        };
    }

    /**
     * Bit i of seenMask is set when element i was decoded. Each optional field is set to null when
     * its bit is clear, whatever argument was passed. For example, a mask of 0x11 keeps only type
     * and text.
     */
    public DisplayMessage(int seenMask,
                          DisplayMessageType type,
                          Integer duration,
                          Boolean isRemote,
                          String playMode,
                          List<String> text,
                          JsonPrimitive iconId,
                          String icon,
                          String style) {
        // bit 4 marks the required "text" element
        if (16 != (seenMask & 0x10)) {
            // Without bit 4, construction never proceeds: the throw stops it even if throwMissingFieldException returns.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 16, DisplayMessageSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.type = (seenMask & 1) == 0 ? null : type;
        this.duration = (seenMask & 2) == 0 ? null : duration;
        this.isRemote = (seenMask & 4) == 0 ? null : isRemote;
        this.playMode = (seenMask & 8) == 0 ? null : playMode;
        // text needs no bit check here, because bit 4 was already required above.
        this.text = text;
        this.iconId = (seenMask & 0x20) == 0 ? null : iconId;
        this.icon = (seenMask & 0x40) == 0 ? null : icon;
        this.style = (seenMask & 0x80) == 0 ? null : style;
    }

    @Override
    public String getIconId() {
        JsonPrimitive iconId = this.iconId;
        if (iconId != null) {
            // Exposes the id through getContent(). The result is null when no icon id was decoded.
            return iconId.getContent();
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DisplayMessage)) {
            return false;
        } else {
            DisplayMessage otherdisplayMessage = (DisplayMessage) obj;
            // type is an enum, so identity comparison is enough; the other fields go through the
            // null-tolerant areEqual.
            return (this.type == otherdisplayMessage.type
                    && Intrinsics.areEqual(this.duration, otherdisplayMessage.duration)
                    && Intrinsics.areEqual(this.isRemote, otherdisplayMessage.isRemote)
                    && Intrinsics.areEqual(this.playMode, otherdisplayMessage.playMode)
                    && Intrinsics.areEqual(this.text, otherdisplayMessage.text)
                    && Intrinsics.areEqual(this.iconId, otherdisplayMessage.iconId)
                    && Intrinsics.areEqual(this.icon, otherdisplayMessage.icon)
                    && Intrinsics.areEqual(this.style, otherdisplayMessage.style));
        }
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public int hashCode() {
        // The 31-multiplier chain uses 0 for null fields. Example: with only text set, to an empty
        // list (hash 1), the value is 0 up to the text step. It then becomes (0 + 1) * 31 = 31,
        // then 961 after iconId and 29791 after icon. The result is 29791, since style adds 0.
        int afterType = ((this.type == null) ? 0 : this.type.hashCode()) * 31;
        int durationHash = ((this.duration == null) ? 0 : this.duration.hashCode());
        int afterDuration = ((afterType + durationHash) * 31);
        int isRemoteHash = (this.isRemote == null) ? 0 : this.isRemote.hashCode();
        int afterIsRemote = ((afterDuration + isRemoteHash) * 31);
        int playModeHash = (this.playMode == null) ? 0 : this.playMode.hashCode();
        int afterPlayMode = ((afterIsRemote + playModeHash) * 31);
        // text, the required element, is the only field hashed without a null guard.
        int textHash = this.text.hashCode();
        int afterText = ((afterPlayMode + textHash) * 31);
        int iconIdHash = (this.iconId == null) ? 0 : this.iconId.hashCode();
        int afterIconId = ((afterText + iconIdHash) * 31);
        int iconHash = (this.icon == null) ? 0 : this.icon.hashCode();
        int afterIcon = ((afterIconId + iconHash) * 31);
        int styleHash = (this.style != null) ? this.style.hashCode() : 0;
        return afterIcon + styleHash;
    }

    @Override
    public String toString() {
        // Three labels read internalDuration, internalText and internalIconId, while the fields
        // are named duration, text and iconId. Anything matching on this text sees those labels.
        return "DisplayMessage(type=" + this.type +
                ", internalDuration=" + this.duration +
                ", isRemote=" + this.isRemote +
                ", playMode=" + this.playMode +
                ", internalText=" + this.text +
                ", internalIconId=" + this.iconId +
                ", icon=" + this.icon +
                ", style=" + this.style + ")";
    }
}
