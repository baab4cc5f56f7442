/*
 * Holds a status notice made of a DisplayStatusType and a DisplayMessage, and decoding requires
 * both. DisplayStatusResponseSerializer builds it by passing a presence mask to the constructor.
 * It reads the type's serializer through the lazy childSerializers array shared here, so the model
 * and its serializer use one instance.
 */
package cometd.response;

import model.DisplayMessage;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class DisplayStatusResponse {
    public static final DisplayStatusResponseCompanion Companion;
    public static final Lazy[] childSerializers;
    public final DisplayStatusType type;
    public final DisplayMessage display;

    /**
     * Both type and display are required, so seen & 3 must equal 3; for example, seen 1 (type
     * only) fails. The failure path calls throwMissingFieldException and, if that returns, throws a
     * NullPointerException.
     */
    public DisplayStatusResponse(int seen, DisplayStatusType displayStatusType, DisplayMessage displayMessage) {
        if (3 == (seen & 3)) {
            this.type = displayStatusType;
            this.display = displayMessage;
            return;
        }
        PluginExceptionsKt.throwMissingFieldException(seen, 3, DisplayStatusResponseSerializer.INSTANCE.getDescriptor());
        throw null;
    }

    static {
        // Slot 0 builds the DisplayStatusType serializer on its first getValue call. Slot 1 stays
        // null because display uses DisplayMessageSerializer.INSTANCE directly, so getValue must
        // never be called on slot 1.
        childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> DisplayStatusType.Companion.serializer()), null};
        Companion = new DisplayStatusResponseCompanion();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisplayStatusResponse)) {
            return false;
        }
        DisplayStatusResponse displayStatusResponse = (DisplayStatusResponse) other;
        if (this.type != displayStatusResponse.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.display, displayStatusResponse.display)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier pattern: the type hash times 31, plus the display hash.
        // Equal objects get equal hashes because equals compares exactly these two fields.
        return this.display.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DisplayStatusResponse(type=" + this.type + ", display=" + this.display + ")";
    }
}
