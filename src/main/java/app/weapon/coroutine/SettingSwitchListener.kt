/*
 * Reacts to three settings switches, chosen by kind: effect, flash and bullet drop. The effect and
 * bullet-drop switches write the new state to a WeaponApplication flag picked by the type of the
 * activity's weapon, then log an on or off event whatever the type. The flash switch passes the
 * state to FlashSettingAction, either at once or through a CAMERA permission dialog.
 */
package app.weapon.coroutine

import android.os.Build
import android.widget.CompoundButton
import app.analytics.Analytics
import app.common.ExecutorHolder
import app.weapon.permission.PermissionArrayUtils
import app.permission.PermissionDialogBuilder
import app.notification.PermissionCallbacks
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SettingActivity

class SettingSwitchListener(
    private val activity: SettingActivity,
    private val app: WeaponApplication,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            // A TechnologyGun whose nameId is 2131821076 or 2131821083 is handled like a
            // MechanicalGun: it sets switchMachineEffect and refreshes the effects. Other
            // technology guns set only switchTechEffect and get no refresh, and weapons of neither
            // type store nothing.
            0 -> {
                val weapon = activity.weapon
                if (weapon is MechanicalGun) {
                    app.switchMachineEffect = isChecked
                    activity.refreshEffects(app.machineEffectType2, isChecked)
                } else if (weapon is TechnologyGun) {
                    val nameId = activity.weapon.nameId
                    if (nameId != 2131821076 && nameId != 2131821083) {
                        app.switchTechEffect = isChecked
                    } else {
                        app.switchMachineEffect = isChecked
                        activity.refreshEffects(app.machineEffectType2, isChecked)
                    }
                }
                if (isChecked)
                    Analytics.logEvent("setting_page_click", "effect_on")
                else
                    Analytics.logEvent("setting_page_click", "effect_off")
            }
            1 -> {
                val flashOnAction = FlashSettingAction(app, isChecked)
                val deniedRunnable = ExecutorHolder(8)
                // On API 23 and above the action runs with no permission check. Below that it runs
                // only if CAMERA is held; otherwise a dialog is set up whose callbacks take the
                // action and the ExecutorHolder(8) runnable, with mode 0.
                if (Build.VERSION.SDK_INT >= 23) {
                    flashOnAction.invoke()
                } else if (PermissionDialogBuilder.hasPermission(
                        activity,
                        "android.permission.CAMERA"
                    )
                ) {
                    flashOnAction.invoke()
                } else {
                    val builder = PermissionDialogBuilder(activity)
                    builder.setPermissions(PermissionArrayUtils.asList("android.permission.CAMERA"))
                    builder.setCallbacks(
                        PermissionCallbacks(flashOnAction, deniedRunnable, activity, 0)
                    )
                }
            }
            else -> {
                // Only a MechanicalGun and the same two TechnologyGun nameIds change
                // switchMachineBulletDrop. For other weapons the state is not stored, though the
                // event is still logged.
                if (activity.weapon is MechanicalGun)
                    app.switchMachineBulletDrop = isChecked
                else if (activity.weapon is TechnologyGun &&
                    (activity.weapon.nameId == 2131821076 ||
                        activity.weapon.nameId == 2131821083)
                ) {
                    app.switchMachineBulletDrop = isChecked
                }
                if (isChecked)
                    Analytics.logEvent("setting_page_click", "bullet_drop_on")
                else
                    Analytics.logEvent("setting_page_click", "bullet_drop_off")
            }
        }
    }
}
