/*
 * Command carrying one int timestamp. Equality and hashing use only that value, and
 * Integer.hashCode returns it unchanged, so a timestamp of 42 hashes to 42.
 */
package app.callbacks;

public final class StreamStatus extends ServerCommand {
    public final int timestamp;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StreamStatus)) return false;
        StreamStatus other = (StreamStatus) obj;
        return this.timestamp == other.timestamp;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.timestamp);
    }

    @Override
    public final String toString() {
        return "StreamStatus(timestamp=" + this.timestamp + ")";
    }

    public StreamStatus(int timestamp) {
        this.timestamp = timestamp;
    }
}
