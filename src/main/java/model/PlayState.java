package model;

public enum PlayState {
    Playing,
    Paused,
    Stopped;

    public static final PlayStateCompanion Companion = new PlayStateCompanion();
    public static final Object lazySerializer;

    static {
        SerializerInitializer initializer = new SerializerInitializer(5);
        // PlayState passes 5 here; RepeatMode and ShuffleMode pass 6 and 7.
        lazySerializer = P3.a_2.c(P3.f_2.PUBLICATION, initializer);
    }
}
