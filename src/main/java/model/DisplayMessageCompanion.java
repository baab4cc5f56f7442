package model;

public final class DisplayMessageCompanion {
    /**
     * Returns the one shared INSTANCE directly, with no lazy holder as in the enums.
     */
    public final H4.a_2 serializer() {
        return DisplayMessageSerializer.INSTANCE;
    }
}
