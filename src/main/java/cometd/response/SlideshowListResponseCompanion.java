/*
 * Hands out the shared SlideshowListResponseSerializer instance for slideshow list values.
 */
package cometd.response;

import kotlinx.serialization.KSerializer;

public final class SlideshowListResponseCompanion {
    public final KSerializer serializer() {
        return SlideshowListResponseSerializer.INSTANCE;
    }
}
