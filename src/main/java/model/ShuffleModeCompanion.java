package model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class ShuffleModeCompanion {
    public final KSerializer serializer() {
        // Reads the serializer held in ShuffleMode.lazySerializer on each call.
        return (KSerializer) ((Lazy) ShuffleMode.lazySerializer).getValue();
    }
}
