package cometd.response;

public final class AlbumInfoListResponseCompanion {
    /**
     * Returns the single shared AlbumInfoListResponseSerializer; no new instance per call.
     */
    public final H4.a_2 serializer() {
        return AlbumInfoListResponseSerializer.INSTANCE;
    }
}
