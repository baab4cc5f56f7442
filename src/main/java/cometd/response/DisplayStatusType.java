/*
 * Enumerates two display status kinds and exposes a lazily built serializer that maps each
 * constant to its wire name.
 */
package cometd.response;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import java.lang.annotation.Annotation;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

public enum DisplayStatusType {
    Update,
    TransientMessage;

    public static final DisplayStatusTypeCompanion Companion = new DisplayStatusTypeCompanion();
    public static final Lazy<KSerializer<DisplayStatusType>> serializerLazy;

    static {
        // Constants map to names by position: Update to "update" and TransientMessage to
        // "showbriefly". The annotation array has two null entries, one for each constant.
        Function0<KSerializer<DisplayStatusType>> initializer = () -> EnumsKt.createMarkedEnumSerializer(
                "de.cydator.squeezeclient.cometd.response.DisplayStatusType", values(),
                new String[]{"update", "showbriefly"}, new Annotation[2][]);
        // With PUBLICATION, concurrent first calls may each run the initializer, but every caller
        // sees the first stored value.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
    }
}
