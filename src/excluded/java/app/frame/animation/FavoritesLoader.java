/*
 * Builds a fresh insertion-ordered set of favorite names by copying the set held in the
 * application's weaponCollection property. If no application reference is available, the set stays
 * empty. The shared INSTANCE is the lazy initializer for WeaponHelper's cached favorites.
 */
package app.frame.animation;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FavoritesLoader extends Lambda implements Function0<Object> {

    public static final FavoritesLoader INSTANCE = new FavoritesLoader();

    public FavoritesLoader() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // A new set is returned rather than the stored one, so clearing and refilling it later
        // does not change the stored set object itself.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        WeaponApplication application = (WeaponApplication) WeaponApplication.INSTANCE.getAppReference().get();
        if (application != null) {
            Set set = (Set) application.weaponCollection.getValue(application, WeaponApplication.properties[1]);
            if (!set.isEmpty()) {
                linkedHashSet.addAll(set);
            }
        }
        return linkedHashSet;
    }
}
