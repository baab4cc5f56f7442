/*
 * Value command holding a pause length. Two instances are equal exactly when their lengths match,
 * and the hash is Long.hashCode of that length, so 1000 hashes to 1000.
 */
package app.callbacks;

/** The interval is in milliseconds. */
public final class StreamPause extends ServerCommand {
    public final long pauseInterval;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StreamPause)) return false;
        StreamPause other = (StreamPause) obj;
        return this.pauseInterval == other.pauseInterval;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.pauseInterval);
    }

    @Override
    public final String toString() {
        return "StreamPause(pauseInterval=" + this.pauseInterval + "ms)";
    }

    public StreamPause(long pauseInterval) {
        this.pauseInterval = pauseInterval;
    }
}
