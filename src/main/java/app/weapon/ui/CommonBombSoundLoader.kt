package app.weapon.ui

import app.sound.loadSound

class CommonBombSoundLoader(private val bomb: BombControlBase) {
  suspend fun run() {
    // This runs before any sound is loaded, so the five ids below are assigned only after prepare
    // returns.
    bomb.prepareSounds()

    // The countdown beep, the fast beep of the last seconds, silence, the start button and the
    // other buttons.
    bomb.warmupTime = bomb.loadSound("weaponsound/bomb/bomb_byoyomi.MP3")
    bomb.secondFlashTime = bomb.loadSound("weaponsound/bomb/bomb_fast_byoyomi.MP3")
    bomb.thirdFlashTime = bomb.loadSound("weaponsound/empty_audio.MP3")
    bomb.finalFlashTime = bomb.loadSound("weaponsound/bomb/bomb_start_btn.ogg")
    bomb.endFlashTime = bomb.loadSound("weaponsound/bomb/bomb_common_btn.MP3")
  }
}
