package cometd.response;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared DownloadSongInfoListResponseSerializer instance for
 * DownloadSongInfoListResponse values.
 */
public final class DownloadSongInfoListResponseCompanion {
    public final KSerializer serializer() {
        return DownloadSongInfoListResponseSerializer.INSTANCE;
    }
}
