package model;

public final class JiveWindowSerializerCompanion {
    /**
     * Returns the single static JiveWindowSerializer.INSTANCE on every call, never a new object.
     */
    public final H4.a_2 serializer() {
        return JiveWindowSerializer.INSTANCE;
    }
}
