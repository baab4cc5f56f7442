package model;

/**
 * Gives Window access to its serializer.
 */
public final class WindowCompanion {
    /**
     * Always returns the same shared WindowSerializer instance.
     */
    public final H4.a_2 serializer() { return WindowSerializer.INSTANCE; }
}
