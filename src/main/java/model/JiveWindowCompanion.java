/*
 * Hands Java callers the one shared JiveWindowSerializer as the KSerializer for JiveWindow.
 */
package model;

import kotlinx.serialization.KSerializer;

public final class JiveWindowCompanion {
    /**
     * Returns the single static JiveWindowSerializer.INSTANCE on every call, never a new object.
     */
    public final KSerializer serializer() {
        return JiveWindowSerializer.INSTANCE;
    }
}
