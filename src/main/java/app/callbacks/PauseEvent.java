/*
 * Singleton event built with the code "STMp". All PauseEvent instances compare equal regardless of
 * code, and all share one constant hash.
 */
package app.callbacks;

public final class PauseEvent extends StatEvent {
    public static final PauseEvent instance = new PauseEvent("STMp");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PauseEvent)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 951175000;
    }

    @Override
    public final String toString() {
        return "Pause";
    }

    public PauseEvent(String code) {
        super(code);
    }
}
