package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb

// Bomb types are told apart by the string resource ids of their type and name.
internal suspend fun BombStateHolder.loadBombSounds() {
    prepare()
    if ((weapon as Bomb).secondaryType == activity.getString(2131821263)) CoroutineDispatch.dispatch(ShowTimerShakeCoroutine(this, null))
    CoroutineDispatch.dispatch(TimeBombViewSetup(this, null))

    startCountdownAlarm = AnimationUtil.loadSound(this, (weapon as Bomb).alarmSoundPath)
    // secondFlashTime is loaded for every name except 2131821269, which loads pendingMinutes
    // instead; only 2131821274 and 2131821264 also load pendingSeconds.
    when ((weapon as Bomb).nameId) {
        2131821274, 2131821264 -> {
            pendingSeconds = AnimationUtil.loadSound(this, "weaponsound/bomb/bomb_fly.ogg")
            secondFlashTime = AnimationUtil.loadSound(this, "weaponsound/bomb/bomb_fast_byoyomi.MP3")
        }
        2131821269 -> {
            pendingMinutes = AnimationUtil.loadSound(this, "weaponsound/bomb/nuclear_byoyomi.ogg")
        }
        else -> secondFlashTime =
            AnimationUtil.loadSound(this, "weaponsound/bomb/bomb_fast_byoyomi.MP3")
    }
    // counter and startCountdownAlarm are loaded for every bomb, whatever its name.
    counter = AnimationUtil.loadSound(this, "weaponsound/bomb/bomb_btn_c4.ogg")
}
