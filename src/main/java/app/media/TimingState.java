/*
 * Mutable record of a timestamp, a frame count and a last index; PoolFactory kind 0 creates these.
 */
package app.media;

public final class TimingState {
    public long timeNanos;
    public int frameCount;
    public int lastIndex;
}
