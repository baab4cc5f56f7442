package model;

import serialization.SlimSerializers;

public final class PlayerIdSerializerCompanion {
    public final H4.a_2 serializer() {
        // Returns SlimSerializers.PLAYER_ID, the same serializer PlayerSerializer uses for element
        // 0.
        return SlimSerializers.PLAYER_ID;
    }
}
