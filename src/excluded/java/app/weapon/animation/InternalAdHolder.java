/*
 * List item that binds the in-app ad layout for Weapon data with the given lifecycle owner, keeps
 * the hosting activity and routes download text clicks to an AppsSelectClickListener given this
 * holder.
 */
package app.weapon.animation;

import androidx.lifecycle.LifecycleOwner;

import app.frame.BaseBindingItem;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutMyInternalAdBinding;

public final class InternalAdHolder extends BaseBindingItem<Weapon, LayoutMyInternalAdBinding> {
    public final BaseActivity<?> activity;

    public InternalAdHolder(BaseActivity<?> baseActivity, LayoutMyInternalAdBinding vb, LifecycleOwner owner) {
        super(vb, owner);
        this.activity = baseActivity;
        binding.tvAdDownload.setOnClickListener(new AppsSelectClickListener(this));
    }
}
