package app.weapon.ui;

import android.app.Dialog;
import android.net.Network;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombNBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombSBinding;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.Ca;
import com.inmobi.media.I6_2;
import com.inmobi.media.Ic;
import com.inmobi.media.K9;
import com.inmobi.media.cd;
import com.inmobi.media.dd;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.view.ScarBannerContainer;

import org.json.JSONObject;

import dialog.DialogHost;
import holder.DialogHostRef;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import app.toast.ToastTask;
import app.notification.UtilsKt;
import views.ViewUtils;

/**
 * A single Runnable for many posted actions. kind selects the action and target is cast to the
 * type that action expects, so a mismatched pair throws ClassCastException when run.
 */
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
         // Kinds 0 and 2 both redraw the timer text from defaultTimeoutMillis. Kind 0 needs the N
         // layout binding and kind 2 needs the S layout binding.
         case 0: {
            BombControlBase base = (TimeBombController) receiver;
            ((LayoutTimeBombNBinding) base.getControlBinding()).tvTimer.setText(base.formatTime(base.defaultTimeoutMillis));
            return;
         }
         case 1: {
            ImageView thumbnail = ((PlayerViewHolder) receiver).thumbnailImage;
            // The thumbnail may be absent, in which case nothing is hidden.
            if (thumbnail != null) {
               ViewUtils.hide(thumbnail);
            }
            return;
         }
         case 2: {
            BombControlBase base = (TimeBombController) receiver;
            TextView tvTimer = ((LayoutTimeBombSBinding) base.getControlBinding()).tvTimer;
            s5.p_2 utilsState = UtilsKt.stringBuilder;
            tvTimer.setText(UtilsKt.formatTime(6, false, base.defaultTimeoutMillis));
            return;
         }
         // Kinds 3 through 28 and the default each pass the target to a library's static handler.
         // The default expects the target to be a String.
         case 3:
            UnityAdsImplementation.b((IUnityAdsTokenListener) receiver);
            return;
         case 4:
            BiddingBaseManager.c((BiddingBaseManager) receiver);
            return;
         case 5:
            ShowOperationState.a((ShowOperationState) receiver);
            return;
         case 6:
            BannerView.a((BannerView) receiver);
            return;
         case 7:
            ScarBannerContainer.a((ScarBannerContainer) receiver);
            return;
         case 8:
            com.vungle.ads.F_2.b((com.vungle.ads.F_2) receiver);
            return;
         case 9:
            com.vungle.ads.internal.w0_2.a((Lazy) receiver);
            return;
         case 10:
            com.vungle.ads.internal.load.h_2.a((com.vungle.ads.internal.load.h_2) receiver);
            return;
         case 11:
            ((ToastTask) receiver).controller.cancel();
            return;
         case 12:
            InMobiAudio.a((InMobiAudio) receiver);
            return;
         case 13: {
            DialogHost host = (DialogHost) ((DialogHostRef) receiver).host;
            Dialog dialog = host.dialog;
            // A dialog is dismissed only while it is showing. If dismiss throws, the error is
            // printed and the reference is still cleared, so a second run does nothing.
            if (dialog != null && dialog.isShowing()) {
               try {
                  host.dialog.dismiss();
               } catch (Exception e) {
                  e.printStackTrace();
               }
               host.dialog = null;
            }
            return;
         }
         case 14:
            Ca.a((Ca) receiver);
            return;
         case 15:
            I6_2.a((I6_2) receiver);
            return;
         case 16:
            Ic.a((Ic) receiver);
            return;
         case 17:
            com.inmobi.media.J2_2.a((com.inmobi.media.J2_2) receiver);
            return;
         case 18:
            com.inmobi.media.K1_2.a((com.inmobi.media.K1_2) receiver);
            return;
         case 19:
            K9.b((JSONObject) receiver);
            return;
         case 20:
            com.inmobi.media.N_2.a((com.inmobi.media.N_2) receiver);
            return;
         case 21:
            com.inmobi.media.O0.a((com.inmobi.media.O0) receiver);
            return;
         case 22:
            com.inmobi.media.P_2.b((com.inmobi.media.d) receiver);
            return;
         case 23:
            com.inmobi.media.P_2.a((Function0) (com.inmobi.media.c_2) receiver);
            return;
         case 24:
            com.inmobi.media.S2_2.b((Network) receiver);
            return;
         case 25:
            com.inmobi.media.a2_2.a((WebView) receiver);
            return;
         case 26:
            com.inmobi.media.b_2.b((com.inmobi.media.b_2) receiver);
            return;
         case 27:
            cd.a((dd) receiver);
            return;
         case 28:
            com.inmobi.media.d4.a((com.inmobi.media.d4) receiver);
            return;
         default:
            com.inmobi.media.f1_2.b((String) receiver);
            return;
      }
   }
}
