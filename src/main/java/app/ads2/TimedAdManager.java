/*
 * Checks whether more than the given milliseconds have passed since lastShownTime; before any
 * stamped dismissal, lastShownTime is 0, so the check is true for any realistic value.
 */
package app.ads2;

public abstract class TimedAdManager extends AdManager {

    public final boolean hasExpired(long variance) {
        return System.currentTimeMillis() - lastShownTime > variance;
    }
}
