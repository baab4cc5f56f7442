/*
 * Hands out the shared ServerStatusResponseSerializer instance for server status values.
 */
package cometd.response;

import kotlinx.serialization.KSerializer;

public final class ServerStatusResponseCompanion {
    public final KSerializer serializer() {
        return ServerStatusResponseSerializer.INSTANCE;
    }
}
