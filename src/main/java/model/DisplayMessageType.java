/*
 * Lists the five kinds of display message. On first use it builds the kotlinx.serialization enum
 * serializer that reads and writes them under their lowercase wire names.
 */
package model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import java.lang.annotation.Annotation;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

public enum DisplayMessageType {
    
    Icon,
    Text,
    Mixed,
    Song,
    PopupPlay;
    
    public static final DisplayMessageTypeCompanion Companion;
    public static final Lazy<KSerializer<DisplayMessageType>> cachedSerializer;

    static {
        Companion = new DisplayMessageTypeCompanion();
        
        // The lazy serializer is the one DisplayMessageTypeCompanion reads back. The JSON names are
        // the server's display types.
        Function0<KSerializer<DisplayMessageType>> initializer = () -> EnumsKt.createMarkedEnumSerializer(
                "de.cydator.squeezeclient.model.DisplayMessageType", values(),
                new String[]{"icon", "text", "mixed", "song", "popupplay"}, new Annotation[5][]);
        // Names pair with values() by position, so Icon is icon and PopupPlay is popupplay. Adding
        // a constant needs a matching name and a larger annotation array.
        cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
    }

    DisplayMessageType() {
    }

}
