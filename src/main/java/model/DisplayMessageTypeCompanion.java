package model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class DisplayMessageTypeCompanion {
    /**
     * Reads the serializer from DisplayMessageType.cachedSerializer; the cast assumes an KSerializer.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) DisplayMessageType.cachedSerializer).getValue();
    }
}
