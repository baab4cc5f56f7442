package cometd.response;

public final class ServerStatusResponseCompanion {
    /**
     * Returns the single shared serializer; every call gives the same INSTANCE.
     */
    public final H4.a_2 serializer() {
        return ServerStatusResponseSerializer.INSTANCE;
    }
}
