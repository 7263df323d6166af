package app.hub;

import adcore.AdState;

import android.util.SparseArray;

/**
 * One ad unit across ad networks. Each slot (1 is AdMob, 4 is Unity) keeps the unit id used there
 * and an AdState with the slot's load state, retry count and times.
 */
public final class MultiTypeHolder {
    public Object primary = "";
    public Object secondary;
    public int loadMode;
    public final SparseArray<AdState> states = new SparseArray<>();

    private AdState entry(int slot) {
        AdState state = states.get(slot);
        if (state == null) {
            state = new AdState();
            states.put(slot, state);
        }
        return state;
    }

    public AdState getEntry(int slot) {
        return states.get(slot);
    }

    public AdState getState(int slot) {
        return states.get(slot);
    }

    public String getEntryName(int slot) {
        AdState state = states.get(slot);
        return state == null ? "" : state.name;
    }

    public void setEntryName(int slot, String name) {
        entry(slot).name = name;
    }

    /** -1 idle or shown, 0 loading, 1 loaded, 2 failed. */
    public int getEntryState(int slot) {
        AdState state = states.get(slot);
        return state == null ? -1 : state.status;
    }

    public void setState(int slot, int status) {
        entry(slot).status = status;
    }

    public void markLoading(int slot) {
        entry(slot).status = 0;
    }

    /** One more failed load; the retry back-off grows with the count. */
    public void markFailed(int slot) {
        entry(slot).retryCount++;
    }

    public void clearRetry(int slot) {
        entry(slot).retryCount = 0;
    }

    /** How long a loaded ad stays usable, counted from the start of its load. */
    public void setBaseTime(int slot, long millis) {
        entry(slot).baseTime = millis;
    }

    /** The start time of the slot's latest load. */
    public void setLastUsed(int slot, long millis) {
        entry(slot).lastUsed = millis;
    }

    public long getLastUsed(int slot) {
        AdState state = states.get(slot);
        return state == null ? 0L : state.lastUsed;
    }

    public long getStartTime(int slot) {
        return getLastUsed(slot);
    }

    public long getTimestamp(int slot) {
        AdState state = states.get(slot);
        return state == null ? 0L : state.timestamp;
    }

    /** True once the slot's ad has outlived its base time. */
    public boolean isEntryReady(int slot) {
        AdState state = states.get(slot);
        return state != null && state.isStale();
    }

    /** True while the slot's last load is less than a day old. */
    public boolean isDay(int slot) {
        AdState state = states.get(slot);
        return state != null && System.currentTimeMillis() - state.timestamp < 86400000L;
    }

    public void setLoadMode(int mode) {
        this.loadMode = mode;
    }
}
