/*
 * Singleton event built with the code "STMr". Any two ResumeEvent objects are equal regardless of
 * code, and they all share one constant hash.
 */
package app.callbacks;

public final class ResumeEvent extends StatEvent {
    public static final ResumeEvent instance = new ResumeEvent("STMr");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ResumeEvent)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -517450997;
    }

    @Override
    public final String toString() {
        return "Resume";
    }

    public ResumeEvent(String code) {
        super(code);
    }
}
