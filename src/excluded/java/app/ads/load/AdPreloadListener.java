/*
 * Load listener that also gets ad interaction events and may return a placeholder view
 * configuration, or null for none.
 */
package app.ads.load;

import androidx.annotation.Nullable;

import app.ads.adlist.BannerView;
import app.ads.adlist.NativeAd2;

import java.util.List;

public interface AdPreloadListener<A> extends AdLoadListener<A> {
  @Nullable
  BannerView.ViewConfig getPlaceholder(ResultHolder<List<NativeAd2>> resultHolder);

  void onAdClicked();

  void onAdClosed();

  void onAdImpression();

  void onAdOpened();
}
