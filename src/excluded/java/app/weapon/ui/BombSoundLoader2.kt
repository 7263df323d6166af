package app.weapon.ui

class BombSoundLoader2(private val bomb: WeaponSlot) {
  suspend fun run() {
    // This runs before any sound is loaded, so the five ids below are assigned only after prepare
    // returns.
    bomb.prepare()

    bomb.byoyomiSoundId = AnimationUtil.loadSound(bomb, "weaponsound/bomb/bomb_byoyomi.MP3")
    bomb.fastByoyomiSoundId = AnimationUtil.loadSound(bomb, "weaponsound/bomb/bomb_fast_byoyomi.MP3")
    bomb.emptyAudioSoundId = AnimationUtil.loadSound(bomb, "weaponsound/empty_audio.MP3")
    bomb.startButtonSoundId = AnimationUtil.loadSound(bomb, "weaponsound/bomb/bomb_start_btn.ogg")
    bomb.commonButtonSoundId = AnimationUtil.loadSound(bomb, "weaponsound/bomb/bomb_common_btn.MP3")
  }
}
