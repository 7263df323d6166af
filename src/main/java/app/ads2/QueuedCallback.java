/*
 * Continues a chain of queued ad requests one at a time: whenever the current request finishes,
 * successfully or not, it takes the next request from the head of the target manager's queue and
 * starts it with the same final runnable, or runs that runnable when the queue is empty. Load and
 * failure are handled identically, so one failing request does not stop the rest. Kind 0 drives an
 * ad view manager's pending queue through loadThen, and any other kind drives a banner ad
 * manager's queue through showThen.
 */
package app.ads2;

import app.banner.BannerAdManager;
import app.result.ResultBase;
import app.adcore.AdListener2;
import app.core.AdManagerBase;
import app.ads.LoadedAd;
import app.listeners.ItemStore;
import app.model.BaseBannerRequest;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class QueuedCallback implements AdListener2 {
    public final AdManagerBase target;       // manager whose queue is drained
    public final Runnable callback;          // run once the queue is empty
    public final int kind;                   // 0 = AdViewManager, else BannerAdManager

    public QueuedCallback(AdManagerBase target, Runnable callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    /**
     * The loaded ad itself is ignored; only the queue state decides what happens next. Example:
     * with A and B queued, this call removes and starts A; a later call with only B left starts B;
     * a call on the empty queue runs the callback.
     */
    @Override
    public final void onAdLoaded(LoadedAd ad) {
        Runnable cb = callback; AdManagerBase t = target;
        switch (kind) {
            case 0: {
                AdViewManager vm = (AdViewManager) t; String tag = vm.tag;
                byte[] encoded = {};
                byte[] mask = {};
                int length = encoded.length;
                int maskLength = mask.length;
                int pos = 0;
                int maskPos = 0;
                while (pos < length) {
                    if (maskPos >= maskLength) maskPos = 0;
                    encoded[pos] ^= mask[maskPos];
                    pos++;
                    maskPos++;
                }
                Charset charset = StandardCharsets.UTF_8;
                new String(encoded, charset);
                // remove(0) takes the oldest entry, so requests start in the order they were
                // queued; the callback is handed on rather than run, so it runs only when a call
                // finds the queue empty.
                if (vm.pendingQueue.isEmpty()) cb.run();
                else vm.loadThen((BaseBannerRequest) vm.pendingQueue.remove(0), cb);
                return;
            }
            default: {
                BannerAdManager vm = (BannerAdManager) t; String tag = vm.tag;
                byte[] encoded = {};
                byte[] mask = {};
                int length = encoded.length;
                int maskLength = mask.length;
                int pos = 0;
                int maskPos = 0;
                while (pos < length) {
                    if (maskPos >= maskLength) maskPos = 0;
                    encoded[pos] ^= mask[maskPos];
                    pos++;
                    maskPos++;
                }
                Charset charset = StandardCharsets.UTF_8;
                new String(encoded, charset);
                if (vm.queue.isEmpty()) cb.run();
                else vm.showThen((BaseBannerRequest) vm.queue.remove(0), cb);
                return;
            }
        }
    }

    /**
     * Same draining step as onAdLoaded; the failure result is neither inspected nor passed on, so
     * the final callback cannot tell which requests failed.
     */
    @Override
    public final void onAdFailed(ResultBase ar) {
        Runnable cb = callback; AdManagerBase t = target;
        switch (kind) {
            case 0: {
                AdViewManager vm = (AdViewManager) t; String tag = vm.tag;
                byte[] encoded = {};
                byte[] mask = {};
                int length = encoded.length;
                int maskLength = mask.length;
                int pos = 0;
                int maskPos = 0;
                while (pos < length) {
                    if (maskPos >= maskLength) maskPos = 0;
                    encoded[pos] ^= mask[maskPos];
                    pos++;
                    maskPos++;
                }
                Charset charset = StandardCharsets.UTF_8;
                new String(encoded, charset);
                if (vm.pendingQueue.isEmpty()) cb.run();
                else vm.loadThen((BaseBannerRequest) vm.pendingQueue.remove(0), cb);
                return;
            }
            default: {
                BannerAdManager vm = (BannerAdManager) t; String tag = vm.tag;
                byte[] encoded = {};
                byte[] mask = {};
                int length = encoded.length;
                int maskLength = mask.length;
                int pos = 0;
                int maskPos = 0;
                while (pos < length) {
                    if (maskPos >= maskLength) maskPos = 0;
                    encoded[pos] ^= mask[maskPos];
                    pos++;
                    maskPos++;
                }
                Charset charset = StandardCharsets.UTF_8;
                new String(encoded, charset);
                if (vm.queue.isEmpty()) cb.run();
                else vm.showThen((BaseBannerRequest) vm.queue.remove(0), cb);
                return;
            }
        }
    }

    /**
     * Both kinds execute throw null, which raises a NullPointerException, so no store is ever
     * returned.
     */
    @Override
    public final ItemStore createStore(List list) {
        switch (kind) {
            case 0: {
                throw null;
            }
            default: {
                throw null;
            }
        }
    }
}
