/*
 * Runs queued ad loads in a chain, one at a time. Each load result, success or failure, pops the
 * next request holder from the manager's shared queue and loads it with a new callback that
 * carries the same completion runnable. The runnable runs once the queue is found empty.
 * Interaction events are passed on to the static preload dispatch hooks.
 */
package app.ads.load;

import app.ads.adlist.BannerView;
import ads.consent.XorDecoder;

public class AdCacheCallback implements AdPreloadListener {
    /**
     * Shared with every callback in the chain; its queue is the only record of which loads remain.
     */
    public final AdCacheManager manager;
    public final Runnable onComplete;

    public AdCacheCallback(AdCacheManager adCacheManager,
        Runnable runnable) {
      this.manager = adCacheManager;
      this.onComplete = runnable;
    }

    @Override
    public void onLoaded(LoadError loadError) {
      String tag = manager.tag;
      XorDecoder.xorDecode(new byte[]{}, new byte[]{});
      // Removing index 0 before each load makes the queue shrink, so the chain ends: with three
      // holders queued, three more loads run before onComplete.
      if (manager.queue.isEmpty()) {
        onComplete.run();
        return;
      }
      manager.loadWithCallback((AdRequestHolder) manager.queue.remove(0), onComplete);
    }

  @Override
    public void onFailed(ResultHolder resultHolder) {
      String tag = manager.tag;
      XorDecoder.xorDecode(new byte[]{}, new byte[]{});
      // A failed load advances the chain exactly like a success, so one bad request never stalls
      // the rest.
      if (manager.queue.isEmpty()) {
        onComplete.run();
      } else {
        manager.loadWithCallback((AdRequestHolder) manager.queue.remove(0), onComplete);
      }
    }

    @Override
    public BannerView.ViewConfig getPlaceholder(ResultHolder resultHolder) {
      // Queued preloads supply no placeholder configuration.
      return null;
    }

    @Override
    public void onAdClicked() {
      AdListenerEvents.dispatchClickedPreload(this);
    }

    @Override
    public void onAdClosed() {
      AdListenerEvents.dispatchClosedPreload(this);
    }

    @Override
    public void onAdImpression() {
      AdListenerEvents.dispatchImpressionPreload(this);
    }

    @Override
    public void onAdOpened() {
      AdListenerEvents.dispatchOpenedPreload(this);
    }
  }
