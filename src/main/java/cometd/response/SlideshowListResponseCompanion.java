package cometd.response;

public final class SlideshowListResponseCompanion {
    /**
     * Returns the single shared SlideshowListResponseSerializer; no new instance per call.
     */
    public final H4.a_2 serializer() {
        return SlideshowListResponseSerializer.INSTANCE;
    }
}
