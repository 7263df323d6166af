/*
 * Static dispatch points for preload click, close, open and impression events, called from
 * AdCacheCallback.
 */
package app.ads.load;

public final class AdListenerEvents {
  public static void dispatchClosedPreload(AdPreloadListener adPreloadListener) {
  }

  public static void dispatchClickedPreload(AdPreloadListener adPreloadListener) {
  }

  public static void dispatchOpenedPreload(AdPreloadListener adPreloadListener) {
  }

  public static void dispatchImpressionPreload(AdPreloadListener adPreloadListener) {
  }
}
