package cometd.response;

public final class AlbumInfoCompanion {
    /**
     * Returns the single shared AlbumInfoSerializer; no new instance per call.
     */
    public final H4.a_2 serializer() {
        return AlbumInfoSerializer.INSTANCE;
    }
}
