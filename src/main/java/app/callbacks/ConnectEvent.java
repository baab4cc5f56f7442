/*
 * Singleton event built with the code "STMc". Equality ignores that code, so every ConnectEvent
 * equals every other, and hashCode returns one fixed constant to match.
 */
package app.callbacks;

public final class ConnectEvent extends StatEvent {
    public static final ConnectEvent instance = new ConnectEvent("STMc");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ConnectEvent)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 992692684;
    }

    @Override
    public final String toString() {
        return "Connect";
    }

    public ConnectEvent(String code) {
        super(code);
    }
}
