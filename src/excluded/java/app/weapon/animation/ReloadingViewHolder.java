/*
 * Prepares the reload overlay for one weapon. The constructor sets the cartridge icon, points the
 * tip animation at the weapon's asset folder, and builds a listener for whatever animator it is
 * attached to. When that animator ends or is cancelled, the listener hides the reload group and
 * calls b() on the operating-instructions view. recycle() goes through stopReloadAnimations, which
 * calls b() on both animation views.
 */
package app.weapon.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;

import app.base.BaseBindingItem;
import app.base.util.AppUtils;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponReloadingGroupBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadingViewHolder extends BaseBindingItem<Weapon, LayoutWeaponReloadingGroupBinding> {
    public final AnimatorListenerAdapter animatorListener;

    /**
     * Asset paths are built from getAniParentPath(); for example, a parent path of guns/ak gives
     * guns/ak/ani.json for the animation and guns/ak/images for its images.
     */
    public ReloadingViewHolder(Weapon weapon, View view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
        Intrinsics.checkNotNullParameter(weapon, "mWeapon");
        Intrinsics.checkNotNullParameter(view, "itemView");
        ((LayoutWeaponReloadingGroupBinding) this.binding).ivReloadingType.setImageResource(weapon.getIconReloadCartridge());
        ((LayoutWeaponReloadingGroupBinding) this.binding).lvReloadingTip.setAnimation(weapon.getAniParentPath() + "/ani.json");
        ((LayoutWeaponReloadingGroupBinding) this.binding).lvReloadingTip.setImageAssetsFolder(weapon.getAniParentPath() + "/images");
        // End and cancel are handled the same way, so the reload group is hidden however the
        // animation stops.
        this.animatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                Group groupReload = ((LayoutWeaponReloadingGroupBinding) ReloadingViewHolder.this.binding).groupReload;
                Intrinsics.checkNotNullExpressionValue(groupReload, "groupReload");
                AppUtils.hideView(groupReload);
                ((LayoutWeaponReloadingGroupBinding) ReloadingViewHolder.this.binding).lvReloadOperatingInstructions.b();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                Group groupReload = ((LayoutWeaponReloadingGroupBinding) ReloadingViewHolder.this.binding).groupReload;
                Intrinsics.checkNotNullExpressionValue(groupReload, "groupReload");
                AppUtils.hideView(groupReload);
                ((LayoutWeaponReloadingGroupBinding) ReloadingViewHolder.this.binding).lvReloadOperatingInstructions.b();
            }
        };
    }

    @Override
    public void recycle() {
        stopReloadAnimations();
    }

    /**
     * Shared by recycle(); calls b() on both the instructions view and the tip view.
     */
    public final void stopReloadAnimations() {
        ((LayoutWeaponReloadingGroupBinding) this.binding).lvReloadOperatingInstructions.b();
        ((LayoutWeaponReloadingGroupBinding) this.binding).lvReloadingTip.b();
    }
}
