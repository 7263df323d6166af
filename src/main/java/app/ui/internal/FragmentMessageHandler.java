/*
 * Handler callback bound to a fragment that consumes nothing: returning false leaves each message
 * to the Handler's own handleMessage, as with ActivityMessageHandler.
 */
package app.ui.internal;

import android.os.Handler;
import android.os.Message;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingFragment;

public final class FragmentMessageHandler implements Handler.Callback {

    public final UnderlyingFragment fragment;

    // 构造函数，接收 fragment 参数
    public FragmentMessageHandler(UnderlyingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message it) {
        // 不处理任何消息
        return false;
    }

}
