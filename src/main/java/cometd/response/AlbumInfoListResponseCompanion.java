package cometd.response;

import kotlinx.serialization.KSerializer;

public final class AlbumInfoListResponseCompanion {
    /**
     * Returns the single shared AlbumInfoListResponseSerializer; no new instance per call.
     */
    public final KSerializer serializer() {
        return AlbumInfoListResponseSerializer.INSTANCE;
    }
}
