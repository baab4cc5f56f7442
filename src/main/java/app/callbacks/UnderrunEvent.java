/*
 * Singleton event built with the code "STMu". Every UnderrunEvent equals every other whatever its
 * code, and all of them hash to the same constant.
 */
package app.callbacks;

public final class UnderrunEvent extends StatEvent {
    public static final UnderrunEvent instance = new UnderrunEvent("STMu");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UnderrunEvent)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 832812049;
    }

    @Override
    public final String toString() {
        return "Underrun";
    }

    public UnderrunEvent(String code) {
        super(code);
    }
}
