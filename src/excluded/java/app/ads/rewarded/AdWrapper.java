/*
 * ResultHolder base for ads of type A; stores the value via super.
 */
package app.ads.rewarded;

import app.ads.load.ResultHolder;

public abstract class AdWrapper<A> extends ResultHolder<A> {

    public AdWrapper(A value) {
        super(value);
    }
}
