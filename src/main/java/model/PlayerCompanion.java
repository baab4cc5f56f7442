/*
 * Returns the single PlayerSerializer instance that encodes and decodes Player objects.
 */
package model;

import kotlinx.serialization.KSerializer;

public final class PlayerCompanion {
    public final KSerializer serializer() {
        return PlayerSerializer.INSTANCE;
    }
}
