/*
 * Abstract load listener for ad type A; declares nothing beyond AdLoadCallback2.
 */
package app.ads.rewarded;

import app.ads.load.AdLoadCallback2;

public abstract class AdLoadListener<A> implements AdLoadCallback2<A> {
}
