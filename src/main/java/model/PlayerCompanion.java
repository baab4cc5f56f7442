package model;

public final class PlayerCompanion {
    /**
     * Returns the single static PlayerSerializer.INSTANCE on every call, never a new object.
     */
    public final H4.a_2 serializer() {
        return PlayerSerializer.INSTANCE;
    }
}
