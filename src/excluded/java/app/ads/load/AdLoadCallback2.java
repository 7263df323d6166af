/*
 * Adds no methods to AdLoadListener; serves as AdExpiryCache's load callback bound.
 */
package app.ads.load;

public interface AdLoadCallback2<A> extends AdLoadListener<A> {
}
