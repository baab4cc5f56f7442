/*
 * Lists the two track types, Local and Radio. A lazily built enum serializer maps them by position
 * to local and radio.
 */
package model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import java.lang.annotation.Annotation;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

public enum TrackType {
    
    Local,
    Radio;
    
    public static final TrackTypeCompanion Companion;
    public static final Lazy<KSerializer<TrackType>> cachedSerializer;

    static {
        Companion = new TrackTypeCompanion();
        
        Function0<KSerializer<TrackType>> initializer = () -> EnumsKt.createMarkedEnumSerializer(
                "de.cydator.squeezeclient.model.TrackType", values(),
                new String[]{"local", "radio"}, new Annotation[2][]);
        // In PUBLICATION mode, racing threads may each build the serializer, but every reader gets
        // the single stored one.
        cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
    }

    TrackType() {
    }

}
