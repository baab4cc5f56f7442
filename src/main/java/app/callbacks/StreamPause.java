package app.callbacks;

public final class StreamPause extends ServerCommand {
    public final long pauseInterval;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StreamPause)) return false;
        StreamPause other = (StreamPause) obj;
        int i = n4.b_2.q;
        return this.pauseInterval == other.pauseInterval;
    }

    @Override
    public final int hashCode() {
        int i = n4.b_2.q;
        return Long.hashCode(this.pauseInterval);
    }

    @Override
    public final String toString() {
        return "StreamPause(pauseInterval=" + n4.b_2.k(this.pauseInterval) + ")";
    }

    public StreamPause(long pauseInterval) {
        this.pauseInterval = pauseInterval;
    }
}
