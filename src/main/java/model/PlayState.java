/*
 * Lists the three player states and lazily builds a kotlinx serializer that maps them to and from
 * the names play, pause and stop. The companion hands out that serializer.
 */
package model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import java.lang.annotation.Annotation;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

public enum PlayState {
    /**
     * The names in the serializer are matched to these constants by position in values(), so
     * reordering them changes what each state reads and writes.
     */
    Playing,
    Paused,
    Stopped;

    public static final PlayStateCompanion Companion = new PlayStateCompanion();
    public static final Lazy<KSerializer<PlayState>> lazySerializer;

    static {
        // The JSON names are the values of the server's player "mode".
        Function0<KSerializer<PlayState>> initializer = () -> EnumsKt.createMarkedEnumSerializer(
                "de.cydator.squeezeclient.model.PlayState", values(),
                new String[]{"play", "pause", "stop"}, new Annotation[3][]);
        // PUBLICATION mode lets concurrent first calls each run the initializer, but every caller
        // gets the one value that was published first.
        lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
    }
}
