/*
 * Static helpers that report weapon and time-bomb actions through EventReporter.logEvent. Each
 * pairs an event name with a comma-joined value built from the item's analytics name. Time-bomb
 * helpers put the action first, so starting a bomb named X sends time_bomb_click with "start,X".
 * Weapon helpers skip any weapon whose analytics name is "none_gun", and every helper needs a
 * non-null argument.
 */
package app.analytics;

import ads.analytics.EventReporter;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;

public class GunEventLogger {

    static public void logTimeBombAdd(TimeBomb timeBomb) {
        EventReporter.logEvent("time_bomb_click", "add_1m," + timeBomb.getAnalyticsName());
    }

    static public void logTimeBombMinus(TimeBomb timeBomb) {
        EventReporter.logEvent("time_bomb_click", "minus_1m," + timeBomb.getAnalyticsName());
    }

    static public void logTimeBombStart(TimeBomb timeBomb) {
        EventReporter.logEvent("time_bomb_click", "start," + timeBomb.getAnalyticsName());
    }

    /**
     * Unlike the other time-bomb events, the time string comes before the name here.
     */
    static public void logBombTime(String timeString, TimeBomb timeBomb) {
        EventReporter.logEvent("bomb_time", timeString + "," + timeBomb.getAnalyticsName());
    }

    /**
     * The event depends on the weapon type: MechanicalGun or Bomb goes to machine_gun_use. A
     * TechnologyGun goes to sci_fi_gun_use, unless its name id is the stun gun or taser string, in
     * which case it also counts as machine_gun_use. Weapons of any other type send nothing.
     */
    static public void logGunUse(Weapon weapon) {
        if (weapon.getAnalyticsName().equals("none_gun")) {
            return;
        }
        if (weapon instanceof MechanicalGun || weapon instanceof Bomb) {
            EventReporter.logEvent("machine_gun_use", weapon.getAnalyticsName());
        } else if (weapon instanceof TechnologyGun) {
            if (weapon.getNameId() == R.string.stun_gun || weapon.getNameId() == R.string.taser) {
                EventReporter.logEvent("machine_gun_use", weapon.getAnalyticsName());
            } else {
                EventReporter.logEvent("sci_fi_gun_use", weapon.getAnalyticsName());
            }
        }
    }

    static public void logLockGunClick(Weapon weapon) {
        if (weapon.getAnalyticsName().equals("none_gun")) {
            return;
        }
        EventReporter.logEvent("lock_gun_click", weapon.getAnalyticsName());
    }

    static public void logMemoryCausedUnable(Weapon weapon) {
        if (weapon.getAnalyticsName().equals("none_gun")) {
            return;
        }
        EventReporter.logEvent("memory_caused_unable", weapon.getAnalyticsName());
    }

    static public void logSciFiPageClick(Weapon weapon) {
        if (weapon.getAnalyticsName().equals("none_gun")) {
            return;
        }
        EventReporter.logEvent("sci_fi_page_click", weapon.getAnalyticsName());
    }

}
