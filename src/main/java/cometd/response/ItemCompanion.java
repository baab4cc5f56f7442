package cometd.response;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared ItemSerializer instance, which serializes Item values.
 */
public final class ItemCompanion {
    public final KSerializer serializer() {
        return ItemSerializer.INSTANCE;
    }
}
