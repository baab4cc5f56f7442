package cometd.response;

public final class DownloadSongInfoListResponseCompanion {
    public final H4.a_2 serializer() {
        // Returns the shared INSTANCE, so every call yields the same serializer object.
        return DownloadSongInfoListResponseSerializer.INSTANCE;
    }
}
