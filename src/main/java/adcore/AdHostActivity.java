package adcore;

/**
 * An activity that wants to know when ads are ready.
 */
public interface AdHostActivity {
    void onAdsReady();
}
