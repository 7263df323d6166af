package app.ads;

import media.playback.ResultHandler;

import adcore.InitResult;

import com.badlogic.gdx.backends.android.SpineActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.R4_2;
import com.inmobi.media.ga;
import com.inmobi.media.h2_2;
import com.inmobi.media.kc;
import com.inmobi.media.m3_2;
import com.inmobi.media.oc;
import com.inmobi.media.sd;
import com.inmobi.media.w2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.vungle.ads.v_2;

/**
 * Each variant runs one fixed static call. Variants 0 and 1 do nothing and serve as empty
 * completion tasks, as ConsentCallback uses them.
 */
public final class AdSdkInitTask implements Runnable {
    public final int variant;

    public AdSdkInitTask(int i) {
        this.variant = i;
    }

    private final void doNothing() {
    }

    private final void ignore() {
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
            case 1:
                break;
            case 2: {
                // Reading the static field forces the class to initialize
                int receiverFlag = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            }
            case 3: {
                // The value is discarded; only the read matters, as in variant 2.
                int activityFlag = SpineActivity.D;
                return;
            }
            case 4:
                v_2.b();
                return;
            case 5:
                R4_2.c();
                return;
            case 6:
                ga.c();
                return;
            case 7:
                ga.a();
                return;
            case 8:
                h2_2.a();
                return;
            case 9:
                kc.b();
                return;
            case 10:
                m3_2.M();
                return;
            case 11:
                m3_2.K();
                return;
            case 12:
                m3_2.O();
                return;
            case 13:
                m3_2.I();
                return;
            case 14:
                oc.f();
                return;
            case 15:
                sd.b();
                return;
            case 16:
                w2.a();
                return;
            case 17:
                InMobiSdk.b();
                return;
            // Every variant above 17 ends up here.
            default:
                InMobiUnifiedIdService.a();
                return;
        }
    }

    /**
     * Both arguments are ignored, and this constructor yields the no-op variant 1.
     */
    public AdSdkInitTask(ResultHandler resultHandler, InitResult initResult) {
        this.variant = 1;
    }
}
