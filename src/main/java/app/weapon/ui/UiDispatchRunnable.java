/*
 * Runs one small UI update on a target fixed at construction, with kind deciding the target's
 * expected type and the action. Kinds 0 and 2 write the default timeout into the tvTimer of the N
 * or S time-bomb layout. Kind 1 hides a player's thumbnail.
 */
package app.weapon.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombNBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombSBinding;

import kotlin.Lazy;
import app.notification.UtilsKt;
import app.view.ViewUtils;

public final class UiDispatchRunnable implements Runnable {
   public final int kind;
   public final Object target;

   public UiDispatchRunnable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      Object receiver = this.target;
      switch (this.kind) {
         case 0: {
            // Kind 0 needs a TimeBombController whose control binding is the N layout, otherwise a
            // cast throws ClassCastException.
            BombControlBase base = (TimeBombController) receiver;
            ((LayoutTimeBombNBinding) base.getControlBinding()).tvTimer.setText(base.formatTime(base.getDefaultTimeoutMillis()));
            return;
         }
         case 1: {
            ImageView thumbnail = ((PlayerViewHolder) receiver).thumbnailImage;
            // A holder with no thumbnail image is skipped rather than failing.
            if (thumbnail != null) {
               ViewUtils.hide(thumbnail);
            }
            return;
         }
         case 2: {
            BombControlBase base = (TimeBombController) receiver;
            TextView tvTimer = ((LayoutTimeBombSBinding) base.getControlBinding()).tvTimer;
            Lazy utilsState = UtilsKt.stringBuilder;
            // Kind 2 formats through UtilsKt.formatTime with false, not through the controller's
            // own formatTime used by kind 0.
            tvTimer.setText(UtilsKt.formatTime(base.getDefaultTimeoutMillis(), false));
            return;
         }
         // The other kinds of the merged dispatcher passed their targets to the ad SDKs' own
         // handlers (and to the toast and dialog holders, which are not built); no caller here
         // passes them.
         default:
            return;
      }
   }
}
