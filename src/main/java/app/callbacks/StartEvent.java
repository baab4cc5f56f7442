/*
 * Singleton event built with the code "STMs". equals ignores that code, so all StartEvent objects
 * are equal and share one constant hash.
 */
package app.callbacks;

public final class StartEvent extends StatEvent {
    public static final StartEvent instance = new StartEvent("STMs");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StartEvent)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 954492356;
    }

    @Override
    public final String toString() {
        return "Start";
    }

    public StartEvent(String code) {
        super(code);
    }
}
