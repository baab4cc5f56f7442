package model;

public final class TrackTypeCompanion {
    /**
     * Reads the serializer from TrackType.cachedSerializer; the cast assumes an H4.a_2.
     */
    public final H4.a_2 serializer() {
        return (H4.a_2) ((P3.e_2) TrackType.cachedSerializer).getValue();
    }
}
