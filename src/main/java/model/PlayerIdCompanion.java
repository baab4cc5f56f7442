/*
 * Hands Java callers the serializer that encodes a PlayerId as its plain id string.
 */
package model;

import serialization.SlimSerializers;
import kotlinx.serialization.KSerializer;

public final class PlayerIdCompanion {
    public final KSerializer serializer() {
        // Returns SlimSerializers.PLAYER_ID, the same serializer PlayerSerializer uses for element
        // 0.
        return SlimSerializers.PLAYER_ID;
    }
}
