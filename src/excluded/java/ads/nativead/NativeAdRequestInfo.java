/*
 * Request type that NativeAdManager.requestAd casts its AdRequestHolder argument to.
 */
package ads.nativead;

import app.ads.load.AdRequestHolder;

public class NativeAdRequestInfo extends AdRequestHolder {
}
