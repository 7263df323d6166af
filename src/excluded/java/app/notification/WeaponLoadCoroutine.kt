package app.notification

import app.sound.playSound

// Leaves the last parameter of playSound at its default value.
suspend fun SoundPoolHost.load(soundId: Int?, loop: Int) = playSound(soundId, loop)
