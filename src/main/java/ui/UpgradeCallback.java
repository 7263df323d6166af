package ui;

/**
 * Told the outcome of the force-upgrade check: 0 a value was found, 1 the fetch failed, 2 no
 * upgrade is asked for.
 */
public interface UpgradeCallback {
    void onUpgradeResult(int result);
}
