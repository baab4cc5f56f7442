package model;

public enum ShuffleMode {
    Off,
    ShuffleSong,
    ShuffleAlbum;

    public static final ShuffleModeCompanion Companion = new ShuffleModeCompanion();
    public static final Object lazySerializer;

    static {
        // ShuffleMode passes 7; PlayState and RepeatMode pass 5 and 6.
        SerializerInitializer initializer = new SerializerInitializer(7);
        lazySerializer = P3.a_2.c(P3.f_2.PUBLICATION, initializer);
    }
}
