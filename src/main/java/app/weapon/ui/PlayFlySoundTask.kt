package app.weapon.ui

import app.sound.play

class PlayFlySoundTask(private val owner: OtherTimeBombController) {
  suspend fun run() {
    // The fly-off sound id (bomb_fly) is read when this runs, not at construction.
    owner.play(owner.startSoundId)
  }
}
