/*
 * Gives callers, such as slot 0 of DisplayMessage.childSerializers, the enum's lazily built
 * serializer.
 */
package model;

import kotlinx.serialization.KSerializer;

public final class DisplayMessageTypeCompanion {
    /**
     * Reads the serializer from DisplayMessageType.cachedSerializer.
     */
    public final KSerializer serializer() {
        return DisplayMessageType.cachedSerializer.getValue();
    }
}
