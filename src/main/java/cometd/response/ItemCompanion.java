package cometd.response;

public final class ItemCompanion {
    public final H4.a_2 serializer() {
        // Returns the shared INSTANCE, so every call yields the same serializer object.
        return ItemSerializer.INSTANCE;
    }
}
