/*
 * On click, sets up the weapon notifier with the application instance and the first theme item,
 * then posts that item; themeItems[0] throws if the list is empty.
 */
package app.weapon.coroutine

import android.view.View
import app.notification.WeaponNotifier
import app.notification.themeItems
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication

class WeaponCardClickListener() : View.OnClickListener {
    override fun onClick(view: View) {
        val applicationContext = WeaponApplication.instance
        val firstItem = themeItems[0]
        WeaponNotifier.setUp(applicationContext, firstItem)
        WeaponNotifier.post(themeItems[0])
    }
}
