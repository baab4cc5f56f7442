package model;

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
    public static final Object cachedSerializer;

    static {
        Companion = new NextWindowCompanion();
        
        // LazyFactory case 9 supplies the serializer that NextWindowCompanion.serializer() later
        // reads from this holder.
        LazyFactory f = new LazyFactory(9);
        cachedSerializer = P3.a_2.c(P3.f_2.PUBLICATION, f);
    }

    NextWindow() {
    }

}
