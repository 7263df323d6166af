package app.dialogs

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication

/** Whether the rate dialog may come up: not once the user gave five stars ("never show again"). */
object RatePrompt {
    @JvmStatic
    fun shouldShow(): Boolean = !Prefs.isNeverShow(WeaponApplication.instance, "RATE_DIALOG_NEVER_SHOW")
}

/** Flags kept in the app's preferences file (named after the package). */
object Prefs {
    @JvmStatic
    fun markNeverShow(context: android.content.Context?, key: String) {
        context ?: return
        context.getSharedPreferences(context.packageName, android.content.Context.MODE_PRIVATE).edit().putBoolean(key, true).apply()
    }

    @JvmStatic
    fun isNeverShow(context: android.content.Context, key: String): Boolean =
        context.getSharedPreferences(context.packageName, android.content.Context.MODE_PRIVATE).getBoolean(key, false)
}
