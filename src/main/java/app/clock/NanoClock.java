/*
 * Measures monotonic nanoseconds elapsed since this class was first initialised, using
 * System.nanoTime.
 */
package app.clock;

public abstract class NanoClock {
    public static final int offset;
    public static final long startNanos;

    static {
        offset = 0;
        startNanos = System.nanoTime();
    }

    public static long elapsedNanos() {
        return System.nanoTime() - startNanos;
    }
}
