package app.prefs;

import app.core.AppHolder;

import prefs.PrefUtils;

/**
 * Banner refresh intervals stored under their setting names.
 */
public final class IntervalProvider {
    private static final IntervalProvider INSTANCE = new IntervalProvider();

    public static IntervalProvider instance() {
        return INSTANCE;
    }

    /** The stored interval, or one minute when none is stored. */
    public long getInterval(String name) {
        return PrefUtils.getLong(AppHolder.getContext(), name, 60000L);
    }
}
