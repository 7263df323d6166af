package app.download;

/**
 * Told when a download has been stored.
 */
public interface DownloadListener {
    void onComplete();
}
