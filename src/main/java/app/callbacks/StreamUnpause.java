/*
 * Command carrying the timestamp at which to unpause. Two instances are equal only when those ints
 * match, and the hash is the int itself, so 7000 hashes to 7000.
 */
package app.callbacks;

public final class StreamUnpause extends ServerCommand {
    public final int unpauseTimestamp;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StreamUnpause)) return false;
        StreamUnpause other = (StreamUnpause) obj;
        return this.unpauseTimestamp == other.unpauseTimestamp;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.unpauseTimestamp);
    }

    @Override
    public final String toString() {
        return "StreamUnpause(unpauseTimestamp=" + this.unpauseTimestamp + ")";
    }

    public StreamUnpause(int unpauseTimestamp) {
        this.unpauseTimestamp = unpauseTimestamp;
    }
}
