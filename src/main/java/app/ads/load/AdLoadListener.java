/*
 * Base load callback; AdCacheManager calls onLoaded with null when it has no usable context.
 */
package app.ads.load;

public interface AdLoadListener<A> {
  void onFailed(ResultHolder<A> resultHolder);

  void onLoaded(LoadError loadError);
}
