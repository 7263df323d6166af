/*
 * Base preload listener for banner views that sends click, close, impression and open events to
 * AdListenerEvents, passing itself. Subclasses implement the remaining interface methods.
 */
package app.ads.banner;

import com.google.android.gms.ads.AdView;

import app.ads.load.AdListenerEvents;
import app.ads.load.AdPreloadListener;

public abstract class BannerEventForwarder
implements AdPreloadListener<AdView>
{
    @Override
    public void onAdClicked()
    {
        AdListenerEvents.dispatchClickedPreload(this);
    }

    @Override
    public void onAdClosed()
    {
        AdListenerEvents.dispatchClosedPreload(this);
    }

    @Override
    public void onAdImpression()
    {
        AdListenerEvents.dispatchImpressionPreload(this);
    }

    @Override
    public void onAdOpened()
    {
        AdListenerEvents.dispatchOpenedPreload(this);
    }
}
