/*
 * Callbacks for the whole ad lifecycle: load result, failure, showing, interaction and visibility
 * changes.
 */
package app.ads.load;

public interface AdEventListener<A> {
  void onAdFailed(ResultHolder resultHolder);

  void onAdClicked();

  void onAdClosed();

  void onAdImpression();

  void onAdLoaded(LoadError loadError);

  void onAdShowed();

  void onAdVisibilityChanged(boolean visible);
}
