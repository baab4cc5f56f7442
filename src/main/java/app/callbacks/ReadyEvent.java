/*
 * Singleton event built with the code "STMd". equals treats every ReadyEvent as equal whatever its
 * code, so the hash is one fixed constant.
 */
package app.callbacks;

public final class ReadyEvent extends StatEvent {
    public static final ReadyEvent instance = new ReadyEvent("STMd");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ReadyEvent)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 953121541;
    }

    @Override
    public final String toString() {
        return "Ready";
    }

    public ReadyEvent(String code) {
        super(code);
    }
}
