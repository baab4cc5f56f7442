/*
 * Singleton event built with the code "STMf". equals accepts any FlushedEvent whatever its code,
 * so hashCode returns a single constant to stay consistent with it.
 */
package app.callbacks;

public final class FlushedEvent extends StatEvent {
    public static final FlushedEvent instance = new FlushedEvent("STMf");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FlushedEvent)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -719034491;
    }

    @Override
    public final String toString() {
        return "Flushed";
    }

    public FlushedEvent(String code) {
        super(code);
    }
}
