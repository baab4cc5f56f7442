package model;

public final class ShuffleModeCompanion {
    public final H4.a_2 serializer() {
        // Reads the serializer held in ShuffleMode.lazySerializer on each call.
        return (H4.a_2) ((P3.e_2) ShuffleMode.lazySerializer).getValue();
    }
}
