/*
 * Slot state for a native ad, which NativeAdManager.loadAd casts its AdStateBase argument to.
 */
package ads.nativead;

import app.ads.load.AdViewState;

public class NativeAdSlot extends AdViewState {
}
