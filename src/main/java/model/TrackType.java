package model;

/**
 * SlimBrowseItem parcels this by name(), so renaming constants changes written data.
 */
public enum TrackType {
    
    Local,
    Radio;
    
    public static final TrackTypeCompanion Companion;
    public static final Object cachedSerializer;

    static {
        Companion = new TrackTypeCompanion();
        
        LazyFactory f = new LazyFactory(10);
        cachedSerializer = P3.a_2.c(P3.f_2.PUBLICATION, f);
    }

    TrackType() {
    }

}
