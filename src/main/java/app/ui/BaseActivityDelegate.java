/*
 * An abstract BasePopupWindow whose only code hands a BaseActivity to the parent constructor.
 */
package app.ui;

import app.ui2.BasePopupWindow;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity;

public abstract class BaseActivityDelegate extends BasePopupWindow {

    public BaseActivityDelegate(BaseActivity baseActivity) {
        super(baseActivity);
    }

}
