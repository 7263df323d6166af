/*
 * Sizes the stub that holds the technology-gun fire layout before it is inflated. After the base
 * constructor runs, the stub's layout params are read. When they are ConstraintLayout params,
 * their percent width is set to the weapon's getShootSpeed() value, and because ViewStub passes
 * its own params to the view it inflates, the inflated layout gets that width. For example, a
 * value of 0.5 makes it half as wide as its constraints allow, if its width is set to match
 * constraints.
 */
package app.weapon.animation;

import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutGunShootActiveBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 技术枪开火宽度绑定器
 * 负责根据技术枪的配置调整开火视图宽度，继承自WeaponLayoutAdjuster
 */
public class ActiveFireWidthBinder extends WeaponLayoutAdjuster<TechnologyGun> {
    /**
     * 构造函数，初始化技术枪开火宽度绑定器
     * 
     * @param activityWeaponMotionBinding 活动武器运动绑定对象
     * @param mWeapon 技术枪武器对象
     * @param owner 生命周期所有者
     * @param updateBulletCount 子弹数量更新回调方法
     * @param requestReloadBullets 子弹重装请求回调方法
     */
    public ActiveFireWidthBinder(ActivityWeaponBinding activityWeaponMotionBinding,
            TechnologyGun mWeapon, LifecycleOwner owner,
            Function1<? super Integer, Unit> updateBulletCount,
            Function1<? super BulletReloadRequest, Unit> requestReloadBullets) {
        super(activityWeaponMotionBinding, mWeapon, owner, updateBulletCount, requestReloadBullets);

        // 获取技术枪开火布局的ViewStub并调整其宽度
        ViewStub vsActiveFireTechnologyGun = ((LayoutGunShootActiveBinding) binding).vsActiveFireTechnologyGun;
        ViewGroup.LayoutParams layoutParams = vsActiveFireTechnologyGun.getLayoutParams();
        // With any other parent layout type, the stub keeps its width unchanged.
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            // 按技术枪的配置值设置宽度百分比
            ((ConstraintLayout.LayoutParams) layoutParams).matchConstraintPercentWidth = mWeapon.getShootSpeed();
            // 应用新的布局参数
            vsActiveFireTechnologyGun.setLayoutParams(layoutParams);
        }
    }
}
