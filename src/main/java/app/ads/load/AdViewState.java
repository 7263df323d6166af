/*
 * Ad state tied to views held weakly, so the state does not keep them alive; both getters return
 * null when unset or collected.
 */
package app.ads.load;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class AdViewState extends AdStateBase {
  /**
   * Its tag is the string key AdCacheManager uses for counters and stored states.
   */
  public WeakReference<ViewGroup> parentView = null;
  public WeakReference<View> view = null;

  public View getView() {
    WeakReference<View> weakReference = this.view;
    if (weakReference == null) {
      return null;
    }
    return weakReference.get();
  }

  public ViewGroup getParentView() {
    WeakReference<ViewGroup> weakReference = this.parentView;
    if (weakReference == null) {
      return null;
    }
    return weakReference.get();
  }
}
