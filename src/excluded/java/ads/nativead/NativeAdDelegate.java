/*
 * Connects the banner list machinery back to NativeAdManager for one slot. It offers no
 * placeholder of its own. On failure it asks the manager's current listener for a placeholder and
 * shows it in the slot's parent view.
 */
package ads.nativead;

import app.ads.adlist.AdListListenerAdapter;
import app.ads.adlist.BannerManager;
import app.ads.adlist.BannerView;
import app.ads.adlist.NativeAd2;
import app.ads.load.LoadError;
import app.ads.load.ResultHolder;

import java.util.List;

public class NativeAdDelegate extends AdListListenerAdapter {

    public final NativeAdManager manager;
    public final NativeAdSlot config;

    public NativeAdDelegate(NativeAdManager manager, NativeAdSlot config) {
        this.manager = manager;
        this.config = config;
    }

    @Override
    public BannerView.ViewConfig getPlaceholder(ResultHolder<List<NativeAd2>> ad) {
        return null;
    }

    @Override
    public void onFailed(ResultHolder<List<NativeAd2>> ad) {
        // Nothing happens while the manager's shared state is 4. Otherwise the state becomes 7
        // before the placeholder is requested, and a null placeholder means nothing is shown.
        if (manager.getListener() != null && manager.state != 4) {
            manager.state = 7;
            BannerView.ViewConfig adapter = ((NativeAdCallbacks) manager.getListener()).getPlaceholder(ad);
            if (adapter != null) {
                BannerManager.instance.showBanner(config.getParentView(), ad.value, adapter);
            }
        }
    }

    @Override
    public void onError(LoadError error) {
    }
}
