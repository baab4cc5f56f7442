package app.callbacks;

public final class StreamSkipAhead extends ServerCommand {
    public final long skipOverInterval;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StreamSkipAhead)) return false;
        StreamSkipAhead other = (StreamSkipAhead) obj;
        int i = n4.b_2.q;
        return this.skipOverInterval == other.skipOverInterval;
    }

    @Override
    public final int hashCode() {
        int i = n4.b_2.q;
        return Long.hashCode(this.skipOverInterval);
    }

    @Override
    public final String toString() {
        return "StreamSkipAhead(skipOverInterval=" + n4.b_2.k(this.skipOverInterval) + ")";
    }

    public StreamSkipAhead(long skipOverInterval) {
        this.skipOverInterval = skipOverInterval;
    }
}
