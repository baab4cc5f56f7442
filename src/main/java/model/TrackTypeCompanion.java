package model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class TrackTypeCompanion {
    /**
     * Reads the serializer from TrackType.cachedSerializer; the cast assumes an KSerializer.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) TrackType.cachedSerializer).getValue();
    }
}
