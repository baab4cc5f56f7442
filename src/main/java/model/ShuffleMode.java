/*
 * Lists the three shuffle settings and lazily builds a kotlinx serializer that maps them by
 * position to the wire names "0", "1" and "2", so Off is "0" and ShuffleAlbum is "2". The
 * companion returns that serializer.
 */
package model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import java.lang.annotation.Annotation;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

public enum ShuffleMode {
    /**
     * The serializer pairs these constants with its names by position in values(), so reordering
     * them changes the number each one reads and writes.
     */
    Off,
    ShuffleSong,
    ShuffleAlbum;

    public static final ShuffleModeCompanion Companion = new ShuffleModeCompanion();
    public static final Lazy<KSerializer<ShuffleMode>> lazySerializer;

    static {
        // The server sends "playlist shuffle" as 0, 1 or 2.
        Function0<KSerializer<ShuffleMode>> initializer = () -> EnumsKt.createMarkedEnumSerializer(
                "de.cydator.squeezeclient.model.ShuffleMode", values(),
                new String[]{"0", "1", "2"}, new Annotation[3][]);
        // PUBLICATION mode may run the initializer more than once under concurrent first use, but
        // all callers get the first published serializer.
        lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
    }
}
