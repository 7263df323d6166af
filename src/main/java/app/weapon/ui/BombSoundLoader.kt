package app.weapon.ui

import app.sound.loadSound
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb

// Bomb types are told apart by the string resource ids of their type and name.
internal suspend fun OtherTimeBombController.loadBombSounds() {
    prepareSounds()
    // Only the C4 gets the keypad; it is made before the time is shown on its timer.
    if ((weapon as Bomb).name == activity.getString(2131821263)) {
        TimeBombViewSetup(this)()
        ShowTimerShakeCoroutine()
    }

    explodeSoundId = loadSound((weapon as Bomb).getBombSound())
    // secondFlashTime is loaded for every name except 2131821269, which loads alarmSoundId
    // instead; only 2131821274 and 2131821264 also load startSoundId.
    when ((weapon as Bomb).nameId) {
        2131821274, 2131821264 -> {
            startSoundId = loadSound("weaponsound/bomb/bomb_fly.ogg")
            secondFlashTime = loadSound("weaponsound/bomb/bomb_fast_byoyomi.MP3")
        }
        2131821269 -> {
            alarmSoundId = loadSound("weaponsound/bomb/nuclear_byoyomi.ogg")
        }
        else -> secondFlashTime =
            loadSound("weaponsound/bomb/bomb_fast_byoyomi.MP3")
    }
    // counter and explodeSoundId are loaded for every bomb, whatever its name.
    counter = loadSound("weaponsound/bomb/bomb_btn_c4.ogg")
}
