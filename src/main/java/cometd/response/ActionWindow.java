package cometd.response;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class ActionWindow {
    public static final ActionWindowCompanion Companion;
    public final boolean isContextMenu;

    /**
     * Bit 0 of seen must be set. Otherwise throwMissingFieldException receives the mask, the required mask 1 and the
     * descriptor, and if it returns, throw null raises a NullPointerException.
     */
    public ActionWindow(int seen, boolean isContextMenu) {
        if (1 == (seen & 1)) {
            this.isContextMenu = isContextMenu;
            return;
        }
        PluginExceptionsKt.throwMissingFieldException(seen, 1, ActionWindowSerializer.INSTANCE.getDescriptor());
        throw null;
    }

    static {
        Companion = new ActionWindowCompanion();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionWindow)) {
            return false;
        }
        ActionWindow actionWindow = (ActionWindow) other;
        if (this.isContextMenu != actionWindow.isContextMenu) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isContextMenu);
    }

    @Override
    public final String toString() {
        return "ActionWindow(isContextMenu=" + this.isContextMenu + ")";
    }
}
