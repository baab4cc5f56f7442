package model;

public final class RepeatModeCompanion {
    public final H4.a_2 serializer() {
        // Reads the serializer held in RepeatMode.lazySerializer on each call.
        return (H4.a_2) ((P3.e_2) RepeatMode.lazySerializer).getValue();
    }
}
