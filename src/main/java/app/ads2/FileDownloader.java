/*
 * Runs one of three jobs on whatever thread executes it, chosen by kind: kinds 0 and 1 retry
 * showing a queued banner request on an ad view manager or a banner view manager, and any other
 * kind downloads a URL into a file. The five Object fields are reused with different meanings per
 * constructor, so each job casts them back to the types its constructor stored. The download
 * writes into a temporary file and renames it to the target on success, and on each path after it
 * starts it removes the URL from the shared active-download registry and wakes threads waiting on
 * the lock object. The refresh jobs repost themselves through the scheduler until the ad can be
 * shown or its request is gone.
 */
package app.ads2;

import app.ads.AdsProvider;
import app.ads.Sdk;
import app.bannerview.BannerViewManager;
import app.common.RuntimeState;
import adcore.AdCallback;
import app.core.AdManagerBase;
import app.adcore.SettingsConfig;
import app.device.DeviceState;
import app.download.DownloadListener;
import app.download.DownloadRegistry;
import app.hub.MultiTypeHolder;
import app.model.AdLoadCallback2;
import app.model.BannerRequest;
import app.scheduling.Scheduler;
import app.util.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class FileDownloader implements Runnable {
    public final Object owner;        // ad manager, or the lock object of a download
    public final Object contextRef;   // WeakReference to the context, or the download listener
    public final Object data;         // load callback, or the download URL
    public final Object targetFile;   // request to refresh, or the target file
    public final Object tempFile;     // holder, or the temporary file
    public final int kind;            // 0 = AdViewManager refresh, 1 = BannerViewManager refresh, else download

    // Ctor 1 (kinds 0,1): (outer, holder, weakCtx, AdLoadCallback2, BannerRequest)
    public FileDownloader(AdManagerBase ads, MultiTypeHolder holder, WeakReference ctx,
                         AdLoadCallback2 cb, BannerRequest ad, int k) {
        // The context is held weakly so a waiting refresh does not keep it alive; once it is
        // cleared, the job reports failure instead of retrying.
        kind = k; owner = ads; contextRef = ctx; data = cb; targetFile = ad; tempFile = holder;
    }

    // Ctor 2 (kind 2): (File temp, DownloadListener listener, String url, File target, Object lock)
    public FileDownloader(File temp, DownloadListener listener, String url, File target, Object outer) {
        // Kind is forced to 2, so this job takes the download path in run; the lock object must be
        // non-null because run synchronizes on it.
        kind = 2; tempFile = temp; contextRef = listener; data = url; targetFile = target; owner = outer;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 return after their refresh, and every other value falls through to the
        // download.
        switch (kind) {
            case 0: refreshQueuedAd(); return;
            case 1: refreshPendingAd(); return;
            default: break;
        }
        // Declared before the try so the finally block can close whichever resources were opened;
        // they stay null when an earlier step fails.
        InputStream in = null; FileOutputStream fos = null; HttpURLConnection conn = null;
        try {
            //noinspection ResultOfMethodCallIgnored
            ((File) tempFile).createNewFile();
        } catch (IOException e) {
            // If the temporary file cannot be created, the download is abandoned, but the URL is
            // still released from the registry and waiters are woken, as on the other paths.
            e.printStackTrace();
            byte[] encoded = {}; byte[] mask = {};
            int pos = 0; int maskPos = 0;
            while (pos < encoded.length) { if (maskPos >= 8) maskPos = 0; encoded[pos] ^= mask[maskPos]; pos++; maskPos++; }
            new IOException(new String(encoded, StandardCharsets.UTF_8) + e.getMessage());
            // notifyAll may only be called while holding the owner's monitor, and doing the
            // removal under the same lock means a woken waiter already sees the URL gone.
            synchronized (owner) {
                DownloadRegistry.active.remove(((String) data));
                owner.notifyAll();
            }
            return;
        }
        try {
            conn = (HttpURLConnection) new URL(((String) data)).openConnection();
            conn.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            conn.connect();
            // Only status 200 counts as success; any other code deletes the partial temp file and
            // ends without calling the listener.
            if (conn.getResponseCode() == 200) {
                in = conn.getInputStream();
                fos = new FileOutputStream((File) tempFile);
                // Copies the body in 1024-byte chunks until read returns -1 at end of stream, then
                // renames the temp file to the target before telling the listener.
                byte[] buf = new byte[1024]; int len;
                while ((len = in.read(buf)) != -1) fos.write(buf, 0, len);
                ((File) tempFile).renameTo(((File) targetFile));
                DownloadListener listener = (DownloadListener) contextRef;
                ((File) targetFile).getAbsolutePath();
                listener.onComplete();
                // Returning here still runs the finally block, so the registry entry is removed
                // and the streams are closed after onComplete has already been called.
                return;
            }
            if (((File) tempFile).exists()) ((File) tempFile).delete();
            new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}) + conn.getResponseCode());
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while connecting or copying deletes the partial temp file, and the
            // listener is not called on this path.
            if (((File) tempFile).exists()) ((File) tempFile).delete();
            byte[] encoded = {}; byte[] mask = {};
            int pos = 0; int maskPos = 0;
            while (pos < encoded.length) { if (maskPos >= 8) maskPos = 0; encoded[pos] ^= mask[maskPos]; pos++; maskPos++; }
            new IOException(new String(encoded, StandardCharsets.UTF_8) + e.getMessage());
        } finally {
            try {
                // Runs on every path once the file exists: the registry release comes first, then
                // the input stream, output stream and connection are closed in that order.
                synchronized (owner) {
                    DownloadRegistry.active.remove(((String) data));
                    owner.notifyAll();
                }
                if (in != null) in.close();
                if (fos != null) fos.close();
                if (conn != null) conn.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Kind 0 job. If the context has been collected, the load callback gets onAdFailed(null) and
     * nothing is rescheduled; otherwise, under the view manager's lock, it resolves the request's
     * tag and queued request and either starts showing it or reposts itself after the configured
     * retry interval.
     */
    private void refreshQueuedAd() {
        MultiTypeHolder holder = (MultiTypeHolder) tempFile;
        if (((WeakReference) contextRef).get() == null) {
            AdCallback callback = (AdLoadCallback2) data;
            if (callback != null) callback.onAdFailed(null);
            return;
        }
        synchronized (((AdViewManager) owner).lock) {
            AdViewManager vm = (AdViewManager) owner; BannerRequest r = (BannerRequest) targetFile;
            String tag = vm.getAdTag((MultiTypeHolder) r.holder);
            // An empty tag means the request cannot be matched yet, so this same runnable is
            // posted again after retryInterval.
            if (TextUtils.isEmpty(tag)) {
                byte[] encoded = {}; byte[] mask = {};
                int pos = 0; int maskPos = 0;
                while (pos < encoded.length) { if (maskPos >= 8) maskPos = 0; encoded[pos] ^= mask[maskPos]; pos++; maskPos++; }
                new String(encoded, StandardCharsets.UTF_8);
                Scheduler.getInstance().postDelayed(this, ((SettingsConfig) ((AdViewManager) owner).getBannerConfig()).retryInterval); return;
            }
            BannerRequest queuedAd = ((AdViewManager) owner).getAdHolder(tag);
            // A missing queued request ends the retry loop without reporting anything to the
            // callback.
            if (queuedAd == null) return;
            boolean canLoad = true;
            // Loading is blocked while a provider session exists and the runtime is active, or
            // when the device check fails; either case leads to another delayed retry below.
            if (AdsProvider.INSTANCE.session != null && RuntimeState.isActive()) canLoad = false;
            if (canLoad && !DeviceState.isAvailable((Context) ((WeakReference) contextRef).get())) canLoad = false;
            // The unit id is the view's tag as text, or an empty string when there is no view or
            // no tag.
            String unitId = queuedAd.getView() == null || queuedAd.getView().getTag() == null ? "" : queuedAd.getView().getTag().toString();
            if (canLoad && !((AdViewManager) owner).isLoadedOrShowing(unitId)) {
                byte[] encoded = {}; byte[] mask = {};
                int pos = 0; int maskPos = 0;
                while (pos < encoded.length) { if (maskPos >= 8) maskPos = 0; encoded[pos] ^= mask[maskPos]; pos++; maskPos++; }
                new String(encoded, StandardCharsets.UTF_8);
                // Marks the request as loading and queued, cancels the holder's pending work, then
                // shows it with the application context; this path does not reschedule.
                queuedAd.loading = true; queuedAd.queued = true;
                ((AdViewManager) owner).cancelPending(holder);
                ((AdViewManager) owner).showBannerAd(((Context) ((WeakReference) contextRef).get()).getApplicationContext(), queuedAd, ((AdLoadCallback2) data));
                return;
            }
            byte[] encoded = {}; byte[] mask = {};
            int pos = 0; int maskPos = 0;
            while (pos < encoded.length) { if (maskPos >= 8) maskPos = 0; encoded[pos] ^= mask[maskPos]; pos++; maskPos++; }
            new String(encoded, StandardCharsets.UTF_8);
            // Reached when loading is blocked or the unit is already loaded or showing, so the
            // runnable tries again later.
            Scheduler.getInstance().postDelayed(this, ((SettingsConfig) ((AdViewManager) owner).getBannerConfig()).retryInterval);
        }
    }

    /**
     * Kind 1 counterpart of refreshQueuedAd with the same steps against a banner view manager,
     * except that it checks the Sdk session instead of the ads provider, asks isReady about the
     * unit, and passes the context itself rather than its application context to showBannerAd.
     */
    private void refreshPendingAd() {
        MultiTypeHolder holder = (MultiTypeHolder) tempFile;
        if (((WeakReference) contextRef).get() == null) {
            AdCallback callback = (AdLoadCallback2) data;
            if (callback != null) callback.onAdFailed(null);
            return;
        }
        synchronized (((BannerViewManager) owner).lock) {
            BannerViewManager vm = (BannerViewManager) owner; BannerRequest r = (BannerRequest) targetFile;
            String tag = vm.getAdTag((MultiTypeHolder) r.holder);
            if (TextUtils.isEmpty(tag)) {
                byte[] encoded = {}; byte[] mask = {};
                int pos = 0; int maskPos = 0;
                while (pos < encoded.length) { if (maskPos >= 8) maskPos = 0; encoded[pos] ^= mask[maskPos]; pos++; maskPos++; }
                new String(encoded, StandardCharsets.UTF_8);
                Scheduler.getInstance().postDelayed(this, ((BannerViewManager) owner).getBannerConfig().retryInterval); return;
            }
            BannerRequest queuedAd = ((BannerViewManager) owner).getAdHolder(tag);
            if (queuedAd == null) return;
            boolean canLoad = true;
            if (Sdk.INSTANCE.session != null && RuntimeState.isActive()) canLoad = false;
            if (canLoad && !DeviceState.isAvailable((Context) ((WeakReference) contextRef).get())) canLoad = false;
            String unitId = queuedAd.getView() == null || queuedAd.getView().getTag() == null ? "" : queuedAd.getView().getTag().toString();
            if (canLoad && !((BannerViewManager) owner).isReady(unitId)) {
                byte[] encoded = {}; byte[] mask = {};
                int pos = 0; int maskPos = 0;
                while (pos < encoded.length) { if (maskPos >= 8) maskPos = 0; encoded[pos] ^= mask[maskPos]; pos++; maskPos++; }
                new String(encoded, StandardCharsets.UTF_8);
                queuedAd.loading = true; queuedAd.queued = true;
                ((BannerViewManager) owner).cancelPending(holder);
                ((BannerViewManager) owner).showBannerAd((Context) ((WeakReference) contextRef).get(), queuedAd, ((AdLoadCallback2) data));
                return;
            }
            byte[] encoded = {}; byte[] mask = {};
            int pos = 0; int maskPos = 0;
            while (pos < encoded.length) { if (maskPos >= 8) maskPos = 0; encoded[pos] ^= mask[maskPos]; pos++; maskPos++; }
            new String(encoded, StandardCharsets.UTF_8);
            Scheduler.getInstance().postDelayed(this, ((BannerViewManager) owner).getBannerConfig().retryInterval);
        }
    }
}
