/*
 * Returns the repeat-mode serializer, created the first time any caller asks for it.
 */
package model;

import kotlinx.serialization.KSerializer;

public final class RepeatModeCompanion {
    public final KSerializer serializer() {
        return RepeatMode.lazySerializer.getValue();
    }
}
