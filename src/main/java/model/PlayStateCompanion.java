/*
 * Returns the enum's serializer, building it on first use through the lazy holder.
 */
package model;

import kotlinx.serialization.KSerializer;

public final class PlayStateCompanion {
    public final KSerializer serializer() {
        return PlayState.lazySerializer.getValue();
    }
}
