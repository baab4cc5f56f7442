/*
 * Returns TrackType's lazily built serializer, which is created on the first call.
 */
package model;

import kotlinx.serialization.KSerializer;

public final class TrackTypeCompanion {
    /**
     * Reads the serializer from TrackType.cachedSerializer.
     */
    public final KSerializer serializer() {
        return TrackType.cachedSerializer.getValue();
    }
}
