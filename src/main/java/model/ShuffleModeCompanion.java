/*
 * Returns the shuffle-mode serializer, created the first time any caller asks for it.
 */
package model;

import kotlinx.serialization.KSerializer;

public final class ShuffleModeCompanion {
    public final KSerializer serializer() {
        return ShuffleMode.lazySerializer.getValue();
    }
}
