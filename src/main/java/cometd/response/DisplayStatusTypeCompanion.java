package cometd.response;

import kotlinx.serialization.KSerializer;

/**
 * Returns DisplayStatusType's enum serializer, which is built lazily on the first call.
 */
public final class DisplayStatusTypeCompanion {
    public final KSerializer serializer() {
        return DisplayStatusType.serializerLazy.getValue();
    }
}
