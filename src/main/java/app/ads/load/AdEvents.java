/*
 * Static dispatch points for AdEventListener events; the load-outcome hooks also take the error or
 * the result holder.
 */
package app.ads.load;

public final class AdEvents {
  public static void dispatchClicked(AdEventListener adEventListener) {
  }

  public static void dispatchClosed(AdEventListener adEventListener) {
  }

  public static void dispatchImpression(AdEventListener adEventListener) {
  }

  public static void dispatchLoadError(AdEventListener adEventListener,
      ResultHolder resultHolder) {
  }

  public static void dispatchLoaded(AdEventListener adEventListener, LoadError loadError) {
  }

  public static void dispatchOpened(AdEventListener adEventListener) {
  }
}
