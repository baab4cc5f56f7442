/*
 * Hands out the shared AlbumInfoSerializer instance for AlbumInfo values.
 */
package cometd.response;

import kotlinx.serialization.KSerializer;

public final class AlbumInfoCompanion {
    public final KSerializer serializer() {
        return AlbumInfoSerializer.INSTANCE;
    }
}
