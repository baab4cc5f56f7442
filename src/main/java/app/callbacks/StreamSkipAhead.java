/*
 * Value command holding a skip length. Equality and hashing use that length alone. Long.hashCode
 * of 500 is 500, and toString prints StreamSkipAhead(skipOverInterval=500ms).
 */
package app.callbacks;

/** The interval is in milliseconds. */
public final class StreamSkipAhead extends ServerCommand {
    public final long skipOverInterval;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StreamSkipAhead)) return false;
        StreamSkipAhead other = (StreamSkipAhead) obj;
        return this.skipOverInterval == other.skipOverInterval;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.skipOverInterval);
    }

    @Override
    public final String toString() {
        return "StreamSkipAhead(skipOverInterval=" + this.skipOverInterval + "ms)";
    }

    public StreamSkipAhead(long skipOverInterval) {
        this.skipOverInterval = skipOverInterval;
    }
}
