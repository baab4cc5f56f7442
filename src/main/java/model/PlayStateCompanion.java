package model;

public final class PlayStateCompanion {
    public final H4.a_2 serializer() {
        // Reads the serializer held in PlayState.lazySerializer on each call.
        return (H4.a_2) ((P3.e_2) PlayState.lazySerializer).getValue();
    }
}
