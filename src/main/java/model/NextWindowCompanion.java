package model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class NextWindowCompanion {
    /**
     * Returns the serializer held in NextWindow.cachedSerializer; the cast assumes an KSerializer.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) NextWindow.cachedSerializer).getValue();
    }
}
