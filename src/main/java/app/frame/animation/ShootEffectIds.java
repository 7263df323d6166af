/*
 * Holds the drawable ids of the two shoot effects in a mutable static list, real at index 0 and
 * anime at index 1.
 */
package app.frame.animation;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ShootEffectIds {
    public static final ShootEffectIds instance = null;
    public static ArrayList<Integer> shootEffectIds = CollectionsKt.arrayListOf(new Integer[]{R.drawable.shoot_effect_real, R.drawable.shoot_effect_anime});
}
