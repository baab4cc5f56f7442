/*
 * Stat event tagged with the fixed code "STMt" plus a timestamp. Unlike the singleton events,
 * instances differ by timestamp, which alone decides equality and the hash.
 */
package app.callbacks;

public final class TimerEvent extends StatEvent {
    public final int timestamp;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TimerEvent)) return false;
        TimerEvent other = (TimerEvent) obj;
        return this.timestamp == other.timestamp;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.timestamp);
    }

    @Override
    public final String toString() {
        return "Timer(timestamp=" + this.timestamp + ")";
    }

    public TimerEvent(int timestamp) {
        super("STMt");
        this.timestamp = timestamp;
    }
}
