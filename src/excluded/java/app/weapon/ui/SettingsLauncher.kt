/*
 * The launcher is a zero-argument function object. One path returns a ChangeEffectDialog that
 * reports through IndexedCallback(host, 15). The other path logs an analytics event and starts
 * SettingActivity with the weapon's setting key under "IntentKeySetting", then returns Unit.
 */
package app.weapon.ui

import android.content.Intent
import android.os.Bundle
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SettingActivity

// Kind 0 builds the effect dialog; any other kind opens the settings screen.
class SettingsLauncher(private val host: SpineGunHolder, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> { val b = host; ChangeEffectDialog(b.activity, b.weapon, IndexedCallback(b, 15)) }
            else -> {
                // If the context is not a BaseActivity, nothing is logged or launched, and Unit is
                // still returned.
                when (val ctx = host.context) {
                    is BaseActivity -> {
                        Analytics.logEvent("use_control_click", "settings")
                        val bundle = Bundle()
                        bundle.putInt("IntentKeySetting", host.weapon.settingKey())
                        val intent = Intent(ctx, SettingActivity::class.java)
                        intent.putExtras(bundle)
                        // This launch carries the extras, and its result goes to
                        // ListenerBridge kind 5.
                        ctx.launchActivityForResult(
                            intent,
                            ListenerBridge(host, 5),
                            null
                        )
                    }
                }
                Unit
            }
        }
    }
}
