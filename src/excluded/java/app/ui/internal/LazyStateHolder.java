/*
 * Holds one lazily created value supplied by the shared LazyStateFactory.
 */
package app.ui.internal;

public class LazyStateHolder {

    public final o.g_2 lazyPresenter = CoroutineUtils.AppUtils.lazyWithMode(o.h_2.PUBLICATION, LazyStateFactory.INSTANCE);

}
