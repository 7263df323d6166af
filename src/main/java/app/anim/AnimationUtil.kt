package app.anim

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ui2.ClickActionListener
import app.ui2.LifecycleDispatcher
import app.ui2.LifecycleStateListener
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import app.media.SpineStateController
import app.notification.SoundPoolHost
import app.sound.loadSound
import app.sound.play
import app.sound.stopStream

/**
 * The default behaviour of [ClickActionListener] and [LifecycleStateListener]: clicks on bound
 * views go to the listener's own action or to its onClickView, and the listener follows its
 * owner's lifecycle (disposed when the owner is destroyed).
 */
object AnimationUtil {
    @JvmStatic
    fun bindClick(listener: ClickActionListener, view: View, action: ((View) -> Unit)?) {
        view.setOnClickListener { action?.invoke(it) ?: listener.onClickView(it) }
    }

    /** Binds each of the views' clicks to the listener's onClickView. A null array binds nothing. */
    @JvmStatic
    fun attachAnchors(listener: ClickActionListener, views: Array<View>?) {
        views?.forEach { listener.bindClick(it, null) }
    }

    @JvmStatic
    fun attachOwner(listener: LifecycleStateListener, owner: LifecycleOwner?) {
        owner?.lifecycle?.addObserver(LifecycleDispatcher(listener, 0))
    }

    @JvmStatic
    fun onClick(view: View) {
    }

    @JvmStatic
    fun onLifecycleChanged(owner: LifecycleOwner, state: Lifecycle.State) {
    }

    /** Opens the screen and hands its result to the callback. */
    @JvmStatic
    fun startForResult(activity: BaseActivity, screen: Class<*>, callback: ActivityResultCallback<ActivityResult>) {
        activity.launchActivityForResult(Intent(activity, screen), callback)
    }

    // The spine gun screen's calls: animations on the skeletons of a Spine surface, and the sounds
    // of a controller's sound pool (loaded from the app's assets; a play gives the stream id)

    /** Queues the animation on the track of the named skeleton. */
    @JvmStatic
    @JvmOverloads
    fun playAnimation(state: SpineStateController, name: String?, track: Int, animation: String, loop: Boolean = false) =
        state.playAnimation(name, track, animation, loop)

    @JvmStatic
    @JvmOverloads
    fun addAnimation(state: SpineStateController, name: String?, track: Int, animation: String, loop: Boolean = false) =
        state.addAnimation(name, track, animation, loop)

    @JvmStatic
    @JvmOverloads
    fun startEffectAnimation(state: SpineStateController, name: String?, track: Int, animation: String, loop: Boolean = false) =
        state.playAnimation(name, track, animation, loop)

    @JvmStatic
    @JvmOverloads
    fun startEffect(state: SpineStateController, name: String?, track: Int, animation: String, loop: Boolean = false) =
        state.playAnimation(name, track, animation, loop)

    @JvmStatic
    fun loadSound(host: SoundPoolHost, path: String): Int = host.loadSound(path)

    @JvmStatic
    fun playSound(host: SoundPoolHost, soundId: Int?): Int = host.play(soundId)

    /** Plays the sound and hands back its stream id. */
    @JvmStatic
    fun awaitSound(host: SoundPoolHost, soundId: Int?): Int = host.play(soundId)

    @JvmStatic
    fun delayFor(host: SoundPoolHost, soundId: Int?): Int = host.play(soundId)

    /** Stops a playing stream. */
    @JvmStatic
    fun stopLayer(host: SoundPoolHost, streamId: Int?) = host.stopStream(streamId)
}
