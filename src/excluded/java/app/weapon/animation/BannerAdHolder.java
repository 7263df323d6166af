/*
 * Binding item, typed to Weapon, for a banner ad layout. The constructor checks its arguments and
 * keeps the hosting activity in a field. It then routes clicks on the tvAdDownload view to a
 * ControlClickListener, which is given this holder.
 */
package app.weapon.animation;

import androidx.lifecycle.LifecycleOwner;

import app.weapon.base.BaseBindingItem;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutBannerAdBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdHolder extends BaseBindingItem<Weapon, LayoutBannerAdBinding> {
    public final BaseActivity<?> activity;

    public BannerAdHolder(BaseActivity<?> mActivity, LayoutBannerAdBinding vb, LifecycleOwner owner) {
        super(vb, owner);
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(vb, "vb");
        this.activity = mActivity;
        binding.tvAdDownload.setOnClickListener(new ControlClickListener(this));
    }
}
