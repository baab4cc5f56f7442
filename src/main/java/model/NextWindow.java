/*
 * Lists the next-window targets a SlimBrowseItem can carry. A lazily built enum serializer maps
 * them to and from their wire names.
 */
package model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import java.lang.annotation.Annotation;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

public enum NextWindow {
    
    Home,
    
    Parent,
    
    GrandParent,
    
    NowPlaying,
    
    RefreshSelf,
    
    MyMusic,
    
    ParentWithRefresh,
    
    Presets;
    
    public static final NextWindowCompanion Companion;
    public static final Lazy<KSerializer<NextWindow>> cachedSerializer;

    static {
        Companion = new NextWindowCompanion();
        
        // The lazy serializer is the one that NextWindowCompanion.serializer() later reads from this
        // holder. The JSON names are the server's "nextWindow" values.
        Function0<KSerializer<NextWindow>> initializer = () -> EnumsKt.createMarkedEnumSerializer(
                "de.cydator.squeezeclient.model.NextWindow", values(),
                new String[]{"home", "parent", "grandparent", "nowPlaying", "refresh", "myMusic",
                        "refreshOrigin", "presets"}, new Annotation[8][]);
        // Names pair with values() by position, and some differ from the constant: RefreshSelf is
        // refresh, ParentWithRefresh is refreshOrigin and NowPlaying is nowPlaying. The eight
        // names must line up with the eight constants and the eight annotation slots.
        cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
    }

    NextWindow() {
    }

}
