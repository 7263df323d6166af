/*
 * Reacts to the start, end and cancel of animators run by an OtherTimeBombController, with type
 * choosing what each event does. Type 0 locks the cover image for the length of the animation,
 * then clears isPendingStart and frees the image on end or cancel. Type 1 launches
 * PlayFlySoundTask in the controller's scope as the animation starts. Type 2 does nothing on any
 * event. Any other type only puts the gun image back to zero vertical offset on end or cancel.
 * Repeats are ignored.
 */
package app.weapon.ui

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import app.view.ViewUtils
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import kotlinx.coroutines.launch

/**
 * type picks the behaviour: 0 locks the effect image while animating, 1 starts the countdown, others
 * reset the gun image offset.
 */
class BombAnimatorListener(private val owner: OtherTimeBombController, private val type: Int) :
        Animator.AnimatorListener {
  override fun onAnimationEnd(animation: Animator) {
    when (type) {
    0 -> {
      // End and cancel run this same unlock, so a cancelled animation does not leave the cover
      // image disabled.
      this@BombAnimatorListener.owner.isPendingStart = false

      val effectView: View? = this@BombAnimatorListener.owner.viewHolder.coverImage

      if (effectView != null) {
        effectView.isEnabled = true
      }
    }
    1 -> {
    }
    2 -> {
    }
    else -> {
      (this@BombAnimatorListener.owner.activity.viewBinding as ActivityWeaponBinding).ivPicGun.translationY =
              0.0f
    }
  }
  }

  override fun onAnimationCancel(animation: Animator) {
    when (type) {
    0 -> {
      this@BombAnimatorListener.owner.isPendingStart = false

      val effectView: View? = this@BombAnimatorListener.owner.viewHolder.coverImage

      if (effectView != null) {
        effectView.isEnabled = true
      }
    }
    1, 2 -> {
    }
    else -> {
      (this@BombAnimatorListener.owner.activity.viewBinding as ActivityWeaponBinding).ivPicGun.translationY =
              0.0f
    }
  }
  }

  override fun onAnimationStart(animation: Animator) {
    when (type) {
    0 -> {
      // The cast throws ClassCastException if the controller's weapon is not a Bomb. Both images
      // are shown only for a detonable bomb, but the cover image is disabled in every case.
      if ((this@BombAnimatorListener.owner.weapon as Bomb).isBombDetonable()) {
        val effectImage: ImageView? = this@BombAnimatorListener.owner.viewHolder.coverImage

        if (effectImage != null) {
          ViewUtils.show(effectImage)
        }

        val secondImage: ImageView? = this@BombAnimatorListener.owner.viewHolder.thumbnailImage

        if (secondImage != null) {
          ViewUtils.show(secondImage)
        }
      }

      val effectView: View? = this@BombAnimatorListener.owner.viewHolder.coverImage

      if (effectView != null) {
        effectView.isEnabled = false
      }
    }
    1 -> {
      this@BombAnimatorListener.owner.scope.launch { PlayFlySoundTask(this@BombAnimatorListener.owner).run() }
    }
    else -> {
    }
  }
  }

  override fun onAnimationRepeat(animation: Animator) {
  }
}
