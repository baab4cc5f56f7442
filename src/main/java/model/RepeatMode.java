package model;

public enum RepeatMode {
    Off,
    RepeatTitle,
    RepeatAll;

    public static final RepeatModeCompanion Companion = new RepeatModeCompanion();
    public static final Object lazySerializer;

    static {
        // RepeatMode passes 6; PlayState and ShuffleMode pass 5 and 7.
        SerializerInitializer initializer = new SerializerInitializer(6);
        lazySerializer = P3.a_2.c(P3.f_2.PUBLICATION, initializer);
    }
}
