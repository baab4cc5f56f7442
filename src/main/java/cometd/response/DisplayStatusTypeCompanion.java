package cometd.response;

public final class DisplayStatusTypeCompanion {
    public final H4.a_2 serializer() {
        // Returns the value held by serializerLazy on DisplayStatusType rather than creating a new
        // serializer.
        return (H4.a_2) ((P3.e_2) DisplayStatusType.serializerLazy).getValue();
    }
}
