/*
 * Handler callback bound to an activity that handles no message; returning false lets the Handler
 * pass each message on to its own handleMessage.
 */
package app.ui.internal;

import android.os.Handler;
import android.os.Message;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity;

public final class ActivityMessageHandler implements Handler.Callback {

    public final UnderlyingActivity activity;

    public ActivityMessageHandler(UnderlyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message it) {
        // 不处理任何消息
        return false;
    }

}
