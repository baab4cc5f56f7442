/*
 * Hands out the shared SlimBrowseInputResponseSerializer instance for text input request values.
 */
package cometd.response;

import kotlinx.serialization.KSerializer;

public final class SlimBrowseInputResponseCompanion {
    public final KSerializer serializer() {
        return SlimBrowseInputResponseSerializer.INSTANCE;
    }
}
