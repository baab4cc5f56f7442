package model;

public enum DisplayMessageType {
    
    Icon,
    Text,
    Mixed,
    Song,
    PopupPlay;
    
    public static final DisplayMessageTypeCompanion Companion;
    public static final Object cachedSerializer;

    static {
        Companion = new DisplayMessageTypeCompanion();
        
        // LazyFactory case 2 supplies the serializer that DisplayMessageTypeCompanion reads back.
        LazyFactory f = new LazyFactory(2);
        cachedSerializer = P3.a_2.c(P3.f_2.PUBLICATION, f);
    }

    DisplayMessageType() {
    }

}
