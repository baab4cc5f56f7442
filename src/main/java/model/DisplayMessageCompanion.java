/*
 * Hands out the single DisplayMessageSerializer instance for DisplayMessage.
 */
package model;

import kotlinx.serialization.KSerializer;

public final class DisplayMessageCompanion {
    public final KSerializer serializer() {
        return DisplayMessageSerializer.INSTANCE;
    }
}
