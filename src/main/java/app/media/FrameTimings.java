/*
 * Mutable record of a frame timestamp, dropped and total frame counts, rotation and size;
 * PoolFactory kind 1 creates these.
 */
package app.media;

public final class FrameTimings {
    public long timeNanos;
    public int droppedFrames;
    public int totalFrames;
    public int rotation;
    public int width;
    public int height;
}
