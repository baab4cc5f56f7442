package model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class PlayStateCompanion {
    public final KSerializer serializer() {
        // Reads the serializer held in PlayState.lazySerializer on each call.
        return (KSerializer) ((Lazy) PlayState.lazySerializer).getValue();
    }
}
