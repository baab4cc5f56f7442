package cometd.response;

public final class DisplayStatusResponseCompanion {
    /**
     * Returns the shared INSTANCE, so every call yields the same serializer object.
     */
    public final H4.a_2 serializer() {
        return DisplayStatusResponseSerializer.INSTANCE;
    }
}
