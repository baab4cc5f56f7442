package model;

import kotlinx.serialization.KSerializer;

public final class NextWindowCompanion {
    /**
     * Returns the serializer held in NextWindow.cachedSerializer.
     */
    public final KSerializer serializer() {
        return NextWindow.cachedSerializer.getValue();
    }
}
