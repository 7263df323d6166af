/*
 * Positions the muzzle and shot-fire marker spaces of the active gun layout for the weapon being
 * shown, right after the WeaponController constructor has set up the bindings. The weapon's name
 * string id picks a pair of ConstraintLayout weights for the top-left and bottom-right muzzle
 * spaces. The fire space gets a width percent from the weapon's base shoot speed and an aspect
 * ratio chosen first by gun class, then by name id. Each space changes only when its params are
 * ConstraintLayout params, and each is reassigned through setLayoutParams so the change is laid
 * out.
 */
package app.weapon.animation;

import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Gun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutGunShootActiveBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 为了配合图层位置，对武器UI界面进行少量手动调整
 */
public class WeaponLayoutAdjuster<W extends Gun> extends WeaponController<W> {

    public WeaponLayoutAdjuster(
            ActivityWeaponBinding activityWeaponMotionBinding,
            W mWeapon,
            LifecycleOwner owner,
            Function1<? super Integer, Unit> updateBulletCount,
            Function1<? super BulletReloadRequest, Unit> requestReloadBullets
    ) {
        super(
                activityWeaponMotionBinding,
                mWeapon,
                owner,
                updateBulletCount,
                requestReloadBullets
        );

        // The cast assumes the controller was built over the active shoot layout binding; any
        // other binding type makes this constructor throw ClassCastException.
        Space spaceMuzzleLT = ((LayoutGunShootActiveBinding) binding).spaceMuzzleLT;
        ViewGroup.LayoutParams milestonePositionLT = spaceMuzzleLT.getLayoutParams();
        // When the space is not inside a ConstraintLayout, the instanceof check skips it silently
        // and it keeps its inflated weights.
        if (milestonePositionLT instanceof ConstraintLayout.LayoutParams) {
            // Starting at (1, 1) means a weapon with no case below gets weight 1 on both axes
            // rather than the int default of 0.
            Point point = new Point(1, 1);
            // For each weapon, the x values here and in the bottom-right switch add to 360, and
            // the y values add to 550 (AWP: 188 + 172 and 60 + 490). The AK47 is the exception:
            // its pair is on about three times that scale, at 1080 and 1649.
            switch (mWeapon.getNameId()) {
                case R.string.stun_gun: point.set(180, 70); break;
                case R.string.taser: point.set(198, 75); break;
                case R.string.weapon_name_gatling: point.set(190, 53); break;
                case R.string.weapon_name_kar98k: point.set(199, 47); break;
                case R.string.weapon_name_awp: point.set(188, 60); break;
                case R.string.weapon_name_awm: point.set(190, 53); break;
                case R.string.weapon_name_m1014: point.set(207, 50); break;
                case R.string.weapon_name_mp5: point.set(195, 54); break;
                case R.string.weapon_name_scar_20s: point.set(182, 44); break;
                case R.string.weapon_name_m4a4_p: point.set(195, 81); break;
                case R.string.weapon_name_m4a4: point.set(203, 70); break;
                case R.string.weapon_name_ak47: point.set(594, 174); break;
                case R.string.weapon_name_ak47_r: point.set(205, 57); break;
                case R.string.weapon_name_ak47_y: point.set(193, 59); break;
                case R.string.weapon_name_negev: point.set(213, 55); break;
                case R.string.weapon_name_hk416: point.set(197, 57); break;
                case R.string.weapon_name_colt_python: point.set(223, 155); break;
                case R.string.weapon_name_de_gold: point.set(215, 158); break;
                case R.string.weapon_name_desert_eagle: point.set(220, 140); break;
                case R.string.weapon_name_ump45: point.set(203, 85); break;
                case R.string.weapon_name_p90: point.set(180, 75); break;
                case R.string.weapon_name_usp: point.set(235, 160); break;
                case R.string.weapon_name_m762: point.set(217, 65); break;
                case R.string.weapon_name_science_auto9: point.set(207, 158); break;
                case R.string.weapon_name_laser_gun: point.set(193, 150); break;
                case R.string.weapon_name_science_laser2:
                    point.set(190, 150);
                    break;
                case R.string.weapon_name_science_arc: point.set(200, 160); break;
                case R.string.weapon_name_science_arc2: point.set(188, 100); break;
                case R.string.weapon_name_science_arc3: point.set(202, 198); break;
                case R.string.weapon_name_science_laser3:
                    point.set(195, 150);
                    break;
                case R.string.weapon_name_science_energy_cannon:
                    point.set(190, 94);
                    break;
                case R.string.weapon_name_science_energy_cannon2:
                    point.set(195, 99);
                    break;
                case R.string.weapon_name_science_energy_cannon3:
                    point.set(190, 107);
                    break;
                default:
                    break;
            }
            // ConstraintLayout uses these weights only for views in a chain whose size is match
            // constraint, and it shares the free space in proportion to them.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) milestonePositionLT;
            params.horizontalWeight = point.x;
            params.verticalWeight = point.y;
            // Passing the changed params back through setLayoutParams requests a new layout;
            // editing the object alone would not re-measure the view.
            spaceMuzzleLT.setLayoutParams(milestonePositionLT);
        }

        // This follows the same scheme as the top-left space but uses the paired weights; a new
        // weapon needs a case in both switches.
        Space spaceMuzzleRB = ((LayoutGunShootActiveBinding) binding).spaceMuzzleRB;
        ViewGroup.LayoutParams milestonePositionRB = spaceMuzzleRB.getLayoutParams();
        if (milestonePositionRB instanceof ConstraintLayout.LayoutParams) {
            // Unmatched weapons again fall back to weights (1, 1).
            Point point = new Point(1, 1);
            switch (mWeapon.getNameId()) {
                case R.string.stun_gun: point.set(180, 480); break;
                case R.string.taser: point.set(162, 475); break;
                case R.string.weapon_name_gatling: point.set(170, 497); break;
                case R.string.weapon_name_kar98k: point.set(161, 503); break;
                case R.string.weapon_name_awp: point.set(172, 490); break;
                case R.string.weapon_name_awm: point.set(170, 497); break;
                case R.string.weapon_name_m1014: point.set(153, 500); break;
                case R.string.weapon_name_mp5: point.set(165, 496); break;
                case R.string.weapon_name_scar_20s: point.set(178, 506); break;
                case R.string.weapon_name_m4a4_p: point.set(165, 469); break;
                case R.string.weapon_name_m4a4: point.set(157, 480); break;
                case R.string.weapon_name_ak47: point.set(486, 1475); break;
                case R.string.weapon_name_ak47_r: point.set(155, 493); break;
                case R.string.weapon_name_ak47_y: point.set(167, 491); break;
                case R.string.weapon_name_negev: point.set(147, 495); break;
                case R.string.weapon_name_hk416: point.set(163, 493); break;
                case R.string.weapon_name_colt_python: point.set(137, 395); break;
                case R.string.weapon_name_de_gold: point.set(145, 392); break;
                case R.string.weapon_name_desert_eagle: point.set(140, 410); break;
                case R.string.weapon_name_ump45: point.set(157, 465); break;
                case R.string.weapon_name_p90: point.set(180, 475); break;
                case R.string.weapon_name_usp: point.set(125, 390); break;
                case R.string.weapon_name_m762: point.set(143, 485); break;
                case R.string.weapon_name_science_auto9: point.set(153, 392); break;
                case R.string.weapon_name_laser_gun: point.set(167, 400); break;
                case R.string.weapon_name_science_laser2:
                    point.set(170, 400);
                    break;
                case R.string.weapon_name_science_arc: point.set(160, 390); break;
                case R.string.weapon_name_science_arc2: point.set(172, 450); break;
                case R.string.weapon_name_science_arc3: point.set(158, 352); break;
                case R.string.weapon_name_science_laser3:
                    point.set(165, 400);
                    break;
                case R.string.weapon_name_science_energy_cannon:
                    point.set(170, 456);
                    break;
                case R.string.weapon_name_science_energy_cannon2:
                    point.set(165, 451);
                    break;
                case R.string.weapon_name_science_energy_cannon3:
                    point.set(170, 443);
                    break;
                default:
                    break;
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) milestonePositionRB;
            params.horizontalWeight = point.x;
            params.verticalWeight = point.y;
            spaceMuzzleRB.setLayoutParams(milestonePositionRB);
        }

        // The fire space gets no per-weapon weights and is sized only by width percent and ratio.
        Space spaceShootFireLb = ((LayoutGunShootActiveBinding) binding).spaceShootFireLb;
        ViewGroup.LayoutParams milestonePositionFire = spaceShootFireLb.getLayoutParams();
        if (milestonePositionFire instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) milestonePositionFire;
            // The base shoot speed serves as the fraction of parent width this space takes when
            // its width is a percent match constraint; 0.4 gives 40% of the parent width.
            params.matchConstraintPercentWidth = mWeapon.getBaseShootSpeed();
            String dimensionRatio;
            // MechanicalGun is tested first, so a weapon that is an instance of both classes gets
            // the mechanical ratio.
            if (mWeapon instanceof MechanicalGun) {
                // Ratios are width:height strings; with the width fixed by constraints, 240:141
                // makes a 240 px wide space 141 px tall.
                dimensionRatio = "240:141";
            } else if (mWeapon instanceof TechnologyGun) {
                // Technology guns are grouped by name id into shared ratios, so the three energy
                // cannons and auto9 all use one frame shape.
                switch (mWeapon.getNameId()) {
                    case R.string.weapon_name_science_auto9:
                    case R.string.weapon_name_science_energy_cannon:
                    case R.string.weapon_name_science_energy_cannon2:
                    case R.string.weapon_name_science_energy_cannon3:
                        dimensionRatio = "180:140";
                        break;
                    case R.string.stun_gun:
                        dimensionRatio = "177:199";
                        break;
                    case R.string.weapon_name_science_laser2:
                    case R.string.weapon_name_laser_gun:
                    case R.string.weapon_name_science_laser3:
                        dimensionRatio = "9:7";
                        break;
                    case R.string.weapon_name_science_arc:
                    case R.string.weapon_name_science_arc2:
                    case R.string.weapon_name_science_arc3:
                        dimensionRatio = "180:107";
                        break;
                    case R.string.taser:
                        dimensionRatio = "178:198";
                        break;
                    default:
                        // Unlisted technology guns, and weapons of neither class below, get ratio
                        // 1, which is a square space.
                        dimensionRatio = "1";
                        break;
                }
            } else {
                dimensionRatio = "1";
            }
            // The new ratio takes effect on the next layout, which setLayoutParams below requests.
            params.dimensionRatio = dimensionRatio;
            spaceShootFireLb.setLayoutParams(milestonePositionFire);
        }
    }

    /**
     * Returns the bullet-centre space held by the inherited binding2, without any cast.
     */
    public final Space getSpaceShootBulletCenter() {
        return binding2.spaceShootBulletCenter;
    }
}
