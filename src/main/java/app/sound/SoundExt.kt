package app.sound

import app.notification.SoundPoolHost

/**
 * SoundPool helpers of the weapon controllers: sounds come from the app's assets, a play returns
 * the stream id that stopStream takes back.
 */
fun SoundPoolHost.loadSound(path: String, priority: Int = 1): Int =
    (this as? app.ui.ViewBindingHolder<*>)?.context?.assets?.openFd(path)?.use { soundPool().load(it, priority) } ?: -1

fun SoundPoolHost.play(soundId: Int?, loop: Int = 0, priority: Int = 1): Int {
    if (soundId == null || soundId < 0) return -1
    return soundPool().play(soundId, 1f, 1f, priority, loop, 1f)
}

fun SoundPoolHost.stopStream(streamId: Int?) {
    if (streamId != null && streamId > 0) soundPool().stop(streamId)
}

fun SoundPoolHost.releaseAll() {
    soundPool().autoPause()
}
