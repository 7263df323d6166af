/*
 * List item that binds a rectangle banner ad layout for Weapon data, keeps the hosting activity
 * and routes clicks on the download text to an OnClickDelegate given this holder.
 */
package app.weapon.animation;

import androidx.lifecycle.LifecycleOwner;

import app.frame.BaseBindingItem;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutRectangleBannerAdBinding;

public final class BannerAdHolder2 extends BaseBindingItem<Weapon, LayoutRectangleBannerAdBinding> {
    public final BaseActivity<?> activity;

    public BannerAdHolder2(BaseActivity baseActivity, LayoutRectangleBannerAdBinding vb, LifecycleOwner owner, int mask) {
        super(vb, null);
        this.activity = baseActivity;
        binding.tvAdDownload.setOnClickListener(new OnClickDelegate(this));
    }
}
