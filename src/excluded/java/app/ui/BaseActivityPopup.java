/*
 * Abstract popup base that narrows BasePopup to an UnderlyingActivity host and passes the activity
 * straight to it.
 */
package app.ui;

import androidx.viewbinding.ViewBinding;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity;

import app.ui.internal.BasePopup;

public abstract class BaseActivityPopup<VB extends ViewBinding, A extends UnderlyingActivity<?>> extends BasePopup<VB, A> {

    public BaseActivityPopup(A mContext) {
        super(mContext);
    }

}
