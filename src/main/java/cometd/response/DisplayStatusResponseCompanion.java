/*
 * Returns the shared DisplayStatusResponseSerializer instance for DisplayStatusResponse values.
 */
package cometd.response;

import kotlinx.serialization.KSerializer;

public final class DisplayStatusResponseCompanion {
    public final KSerializer serializer() {
        return DisplayStatusResponseSerializer.INSTANCE;
    }
}
