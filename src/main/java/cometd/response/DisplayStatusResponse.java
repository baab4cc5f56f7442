package cometd.response;

import model.DisplayMessage;

public final class DisplayStatusResponse {
    public static final DisplayStatusResponseCompanion Companion;
    public static final P3.e_2[] childSerializers;
    public final DisplayStatusType type;
    public final DisplayMessage display;

    /**
     * Both type and display are required, so seen & 3 must equal 3; for example, seen 1 (type
     * only) fails. The failure path calls L4.T_2.f and, if that returns, throws a
     * NullPointerException.
     */
    public DisplayStatusResponse(int seen, DisplayStatusType displayStatusType, DisplayMessage displayMessage) {
        if (3 == (seen & 3)) {
            this.type = displayStatusType;
            this.display = displayMessage;
            return;
        }
        L4.T_2.f(seen, 3, DisplayStatusResponseSerializer.INSTANCE.d());
        throw null;
    }

    static {
        L4.Q_2 initializer = new L4.Q_2(8);
        // Slot 0 serves type. Slot 1 is null because display's serializer is named directly.
        childSerializers = new P3.e_2[]{P3.a_2.c(P3.f_2.PUBLICATION, initializer), null};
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
        if (!e4.h_2.a(this.display, displayStatusResponse.display)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 * type hash + display hash, over the same two fields that equals
        // compares.
        return this.display.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DisplayStatusResponse(type=" + this.type + ", display=" + this.display + ")";
    }
}
