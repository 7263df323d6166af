/*
 * Turns touch events into gestures on a Spine-animated revolver drawn in a stage, or forwards them
 * to a weapon controller. For type 1, ACTION_DOWN hit-tests the touch against skeleton attachments
 * and records the touched bone name in the activity's touchedPart. ACTION_MOVE then drives the
 * cylinder swipe, trigger drag or hammer drag from that name and from downX/downY, while ACTION_UP
 * flings or settles the cylinder, resets or keeps poses, or fires. All gesture state lives on the
 * activity and survives across events, so DOWN must run before MOVE and UP for a gesture to
 * behave. Any other type launches a TouchCoroutine on the controller's coroutine scope.
 */
package app.roulette.touch

import app.analytics.Analytics
import app.media.setEmptyTrack
import app.media.restart
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.weapon.coroutine.ActionAnimListener
import app.weapon.coroutine.SpinDecelerationListener
import app.weapon.coroutine.WeaponSortComparator
import app.weapon.ui.TouchCoroutine
import app.weapon.ui.WeaponController
import com.esotericsoftware.spine.attachments.RegionAttachment
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.badlogic.gdx.math.Polygon
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.launch
import stage.StageHolder
import com.badlogic.gdx.math.Vector2

/** Shared touch listener; [type] selects which handler runs for [target]. */
class RouletteTouchListener(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : View.OnTouchListener {

    /**
     * Always returns true, so the view keeps receiving the rest of each gesture. Type 1 needs
     * target to be the roulette activity and any other type needs a WeaponController; a mismatch
     * throws ClassCastException at the cast.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (type) {
            1 -> {
                val rouletteView = target as RussianRouletteActivity
                // The activity owns the velocity tracker and it is shared by every event, so the
                // fling speed read on ACTION_UP covers the whole gesture since the tracker was
                // last cleared.
                val tracker = rouletteView.velocityTracker
                tracker.addMovement(event)
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Defaults the gesture to the frame part. If no attachment is hit below,
                        // ACTION_UP takes the "qiang" branch, which fires unless the gun is
                        // spinning or in reload mode.
                        rouletteView.touchedPart = "qiang"
                        Math.atan2(
                            (event.y - rouletteView.centerY).toDouble(),
                            (event.x - rouletteView.centerX).toDouble()
                        )
                        // downX/downY anchor the whole drag. Trigger and hammer progress on
                        // ACTION_MOVE are measured as vertical distance from this point.
                        rouletteView.downX = event.x
                        rouletteView.downY = event.y
                        val point = Vector2()
                        point.x = event.x
                        point.y = event.y
                        // Map the screen position into the stage's coordinates; without a viewport there is no point
                        val viewport = StageHolder.stage?.viewport
                        // unproject overwrites point in place, so the same Vector2 is reused as
                        // the stage-space touch point.
                        val touchPoint: Vector2? = if (viewport != null) {
                            viewport.unproject(point)
                            point
                        } else {
                            // With no viewport the polygon tests below fall back to (0, 0), not to
                            // the screen position.
                            null
                        }

                        // Skeletons are tested in this order and the loop never breaks on a hit.
                        // When several skeletons contain the point, the last one with a hit sets
                        // touchedPart.
                        val touchableSlots = arrayListOf("qiang", "banji", "jichui", "test")

                        // In reload mode the reload skeleton is checked first
                        if (rouletteView.isReloadMode) {
                            // Inserting at index 0 keeps the other four skeletons after it, so in
                            // reload mode they are also run through the reload-mode branch below.
                            touchableSlots.add(0, "reload")
                        }

                        for (slotName in touchableSlots) {
                            // A missing controller, scene or skeleton gives an empty list, so that
                            // name is skipped rather than throwing.
                            val listOfSlots = rouletteView.spineController?.scene?.findSkeleton(slotName)
                                ?.drawOrder?.toList() ?: emptyList()

                            // firstOrNull below takes the first slot in this sorted order, so the
                            // comparator decides which overlapping attachment wins the touch.
                            val items = listOfSlots.sortedWith(WeaponSortComparator())

                            // A locked view still sorts each skeleton's slots but acts on none, so
                            // a locked DOWN leaves touchedPart at "qiang".
                            if (rouletteView.isTouchLocked) continue
                            if (!rouletteView.isReloadMode) {
                                // Only region attachments can be hit. Mesh, bounding-box or empty
                                // slots return false and are passed over.
                                val hitSlot = items.firstOrNull { item ->
                                    val attachment = item.attachment
                                    if (attachment is RegionAttachment) {
                                        // The eight floats hold the quad's four corners as x,y
                                        // pairs, which is the polygon Polygon tests against.
                                        val polygon = FloatArray(8)
                                        attachment.computeWorldVertices(item.bone, polygon, 0, 2)
                                        Polygon(polygon).contains(
                                            touchPoint?.x ?: 0.0f,
                                            touchPoint?.y ?: 0.0f
                                        )
                                    } else {
                                        false
                                    }
                                }
                                // Both a hit and touchEnabled are needed before touchedPart
                                // changes. touchedPart holds the bone name, not the slot name,
                                // which is why the branches below list bone names.
                                if (hitSlot != null && rouletteView.touchEnabled) {
                                    val touchedName = hitSlot.bone.data.name
                                    rouletteView.touchedPart = touchedName

                                    when (touchedName) {
                                        "dancao", "dancao_hong", "dancao2" -> {
                                            // isCylinderTouched blocks the trigger and hammer
                                            // handlers for the rest of the gesture and is cleared
                                            // on ACTION_UP.
                                            rouletteView.isCylinderTouched = true
                                            if (!rouletteView.isCocked) {
                                                // Grabbing the cylinder stops a running fling at
                                                // once. lastSwipeX is reset so the first ACTION_MOVE
                                                // measures its swipe from the press point.
                                                rouletteView.spinAnimator?.cancel()
                                                rouletteView.isSpinning = false
                                                rouletteView.lastSwipeX = rouletteView.downX
                                                // Clearing track 2, queuing an empty entry with zero
                                                // mix and updating with zero delta takes any swipe
                                                // animation off the cylinder before the next frame
                                                // renders.
                                                rouletteView.spineController?.getState("test")?.let { state ->
                                                    state.clearTrack(2)
                                                    state.setEmptyTrack(0.0f, 2)
                                                    state.update(0.0f)
                                                }
                                            }
                                        }

                                        "jichui2", "jichui_hong", "jichui" -> {
                                            if (!rouletteView.isSpinning && !rouletteView.isCocked && !rouletteView.isReloadMode) {
                                                // Restarts hammer progress from zero only when idle.
                                                // Otherwise the damping on ACTION_MOVE would start
                                                // from a stale value.
                                                rouletteView.dragProgress = 0.0f
                                            }
                                        }

                                        "banji2", "banji_hong", "banji" -> {
                                            // Starts a fresh trigger press; latchArmed is cleared
                                            // here each time the trigger part is pressed.
                                            rouletteView.latchArmed = false
                                            // A new trigger pull: its animation may fire one shot again.
                                            rouletteView.triggerHandled = false

                                            if (!rouletteView.isSpinning && !rouletteView.isReloadMode && !rouletteView.isCylinderTouched) {
                                                // latchListener is attached to the "banji" animation
                                                // state only when the gun is idle. requireNotNull
                                                // throws IllegalArgumentException with the given
                                                // message if the activity has no latch listener.
                                                rouletteView.spineController?.getState("banji")?.let { state ->
                                                    val slotStorage = rouletteView.latchListener
                                                    requireNotNull(slotStorage) { "listener cannot be null." }
                                                    state.addListener(slotStorage)
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // In reload mode every hit region is handled, not just the first,
                                // and the press bypasses touchEnabled entirely.
                                for (item in items) {
                                    val attachment = item.attachment
                                    if (attachment is RegionAttachment) {
                                        val polygon = FloatArray(8)
                                        attachment.computeWorldVertices(item.bone, polygon, 0, 2)
                                        if (Polygon(polygon).contains(
                                                touchPoint?.x ?: 0.0f,
                                                touchPoint?.y ?: 0.0f
                                            )
                                        ) {
                                            // The "hong" slot on the reload skeleton is hidden on
                                            // any hit, even one whose bone is not a chamber.
                                            rouletteView.spineController?.hideSlot("reload", "hong")
                                            val slotBone = item.bone
                                            // Only bones with one-character names are chambers;
                                            // their names are the chamber numbers used below as
                                            // indexes and skeleton suffixes.
                                            if (slotBone.data.name.length == 1) {
                                                rouletteView.touchedPart = slotBone.data.name
                                                // World transforms must be current before the
                                                // chamber bones' positions are read in the loop
                                                // below.
                                                rouletteView.spineController?.scene?.findSkeleton("reload")?.updateWorldTransform()

                                                // Move each bullet skeleton onto its chamber bone
                                                for (i in 1 until 7) {
                                                    // Chambers 1 to 6 map to skeletons "bullet1" to
                                                    // "bullet6". A missing reload bone or bullet
                                                    // skeleton skips only that chamber.
                                                    val point =
                                                        rouletteView.spineController?.scene?.findSkeleton("reload")
                                                            ?.findBone(i.toString())
                                                            ?: continue
                                                    val boneEntry =
                                                        rouletteView.spineController?.scene
                                                            ?.findSkeleton("bullet$i")
                                                            ?.findBone("root")
                                                            ?: continue
                                                    // boneScale converts reload-skeleton bone positions
                                                    // to bullet root positions. With a scale of 2, a
                                                    // chamber bone at (10, 4) puts the bullet root at
                                                    // (20, 8).
                                                    val scale = rouletteView.boneScale
                                                    boneEntry.x = point.x * scale
                                                    boneEntry.y = point.y * scale
                                                }

                                                // Bone names are one-based and the chamber arrays
                                                // are zero-based. Bone "3" gives index 2 and
                                                // restarts the animation state of skeleton
                                                // "bullet3".
                                                val reloadIndex = rouletteView.touchedPart.toInt() - 1
                                                rouletteView.spineController?.getState("bullet" + rouletteView.touchedPart)
                                                    ?.restart()
                                                val bullets = rouletteView.loadedChambers
                                                // The tap toggles the chamber: an empty chamber is
                                                // loaded and a loaded one is unloaded.
                                                val loaded = bullets[reloadIndex]
                                                val chamberFlags = rouletteView.chamberFlags
                                                if (!loaded) {
                                                    // Each analytics event is logged at most once while
                                                    // the load flag stays set, not once per tap.
                                                    if (!rouletteView.loadLogged) {
                                                        Analytics.logEvent(
                                                            "russian_roulette_reload_click",
                                                            "load"
                                                        )
                                                        rouletteView.loadLogged = true
                                                    }
                                                    rouletteView.playSound(rouletteView.loadSound)
                                                    // The track number is derived from the chamber so
                                                    // each chamber's load animation gets its own track;
                                                    // chamber 3 plays "shangdan" on track 23.
                                                    rouletteView.spineController?.let { controller ->
                                                        controller.playAnimation(
                                                            "bullet" + rouletteView.touchedPart,
                                                            rouletteView.touchedPart.toInt() + 20,
                                                            "shangdan",
                                                            false
                                                        )
                                                    }
                                                    // chamberFlags and loadedChambers are always written
                                                    // together here, so both arrays show the same load
                                                    // state after a tap.
                                                    chamberFlags[reloadIndex] = true
                                                    bullets[reloadIndex] = true
                                                } else {
                                                    if (!rouletteView.unloadLogged) {
                                                        Analytics.logEvent(
                                                            "russian_roulette_reload_click",
                                                            "unload"
                                                        )
                                                        rouletteView.unloadLogged = true
                                                    }

                                                    rouletteView.playSound(rouletteView.unloadSound)
                                                    // Unload uses tracks offset by 30, so chamber 3
                                                    // plays "xiadan" on track 33 and never shares a
                                                    // track with its load animation.
                                                    rouletteView.spineController?.let { controller ->
                                                        controller.playAnimation(
                                                            "bullet" + rouletteView.touchedPart,
                                                            rouletteView.touchedPart.toInt() + 30,
                                                            "xiadan",
                                                            false
                                                        )
                                                    }
                                                    // The reload skeleton's chamber slot is hidden only
                                                    // if shownBullets marks it visible; that array is
                                                    // not changed here.
                                                    if (rouletteView.shownBullets[reloadIndex]) {
                                                        rouletteView.spineController?.hideSlot(
                                                            "reload",
                                                            rouletteView.touchedPart
                                                        )
                                                    }
                                                    chamberFlags[reloadIndex] = false
                                                    bullets[reloadIndex] = false
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // These per-gesture flags are reset before any branch runs, so even an UP
                    // ignored below ends the swipe, latch and cock-sound state.
                    MotionEvent.ACTION_UP -> {
                        rouletteView.isCockSoundPlayed = false
                        rouletteView.isCylinderTouched = false
                        rouletteView.isLatchOpened = false
                        rouletteView.isSwiping = false

                        // touchedPart was set on ACTION_DOWN and decides which release behaviour
                        // runs.
                        val sharedPoint = rouletteView.touchedPart
                        if (rouletteView.touchEnabled) {
                            when (sharedPoint) {
                                "dancao", "dancao_hong", "dancao2" -> {
                                    // Units of 1000 give velocity in pixels per second, so the 500
                                    // threshold means a horizontal fling of more than 500 px/s.
                                    tracker.computeCurrentVelocity(1000)
                                    val velocity = tracker.xVelocity

                                    if (abs(velocity) > 500f) {
                                        val speed = abs(velocity)
                                        // A fling is ignored if the cylinder is already spinning
                                        // or the hammer is cocked.
                                        if (!rouletteView.isSpinning && !rouletteView.isCocked) {
                                            rouletteView.isSpinning = true
                                            // Flick speed is scaled to a spin speed; a 1500 px/s
                                            // fling gives 0.6.
                                            val spinSpeed = speed / 2500f

                                            if (abs(spinSpeed) < 0.2f) {
                                                rouletteView.spinCylinder(spinSpeed)
                                            } else {
                                                // Any earlier spin animator is cancelled before the
                                                // new one starts, so two animators never drive the
                                                // cylinder at once.
                                                rouletteView.spinAnimator?.cancel()
                                                // FloatRef boxes the speed and smoothing factor so
                                                // the update listener can read and change them on
                                                // every frame of the animation.
                                                val velocityHolder = Ref.FloatRef().apply {
                                                    element = spinSpeed
                                                }
                                                val smoothFactorHolder = Ref.FloatRef()
                                                val animator =
                                                    ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                                                        // The fraction runs 0 to 1 over 3 seconds.
                                                        // DecelerateInterpolator(1.8f) makes it change
                                                        // quickly at first and slowly near the end.
                                                        setDuration(3000L)
                                                        interpolator = DecelerateInterpolator(1.8f)
                                                        addUpdateListener(
                                                            SpinDecelerationListener(
                                                                velocityHolder,
                                                                rouletteView,
                                                                smoothFactorHolder
                                                            )
                                                        )
                                                        addListener(ActionAnimListener(rouletteView, 0))
                                                    }
                                                animator.start()
                                                // Stored so a new press on the cylinder in
                                                // ACTION_DOWN, or a new fling, can cancel it.
                                                rouletteView.spinAnimator = animator
                                            }
                                        }
                                    }

                                    // Clearing the tracker keeps this gesture's movement out of
                                    // the next fling's speed.
                                    tracker.clear()
                                    if (!rouletteView.isSpinning) {
                                        // A release with no fling started leaves isSpinning false,
                                        // so the cylinder is settled instead of left mid-swipe.
                                        rouletteView.settleCylinder()
                                    }
                                }

                                "banji", "banji2", "banji_hong" -> {
                                    // Releasing the trigger while uncocked snaps trigger, cylinder
                                    // and hammer back to pose 0. A cocked gun keeps its pose, but
                                    // drag progress is reset in both cases.
                                    if (!rouletteView.isCocked) {
                                        rouletteView.applyTriggerPose(0.0f)
                                        rouletteView.applyCylinderPose(0.0f)
                                        rouletteView.applyHammerPose(0.0f)
                                    }
                                    rouletteView.dragProgress = 0.0f
                                }

                                "jichui", "jichui2", "jichui_hong" -> {
                                    // Releasing the hammer keeps the gun cocked at full pose if
                                    // ACTION_MOVE reached cocking, and otherwise springs
                                    // everything back to 0 and clears progress.
                                    if (rouletteView.isCocked) {
                                        rouletteView.applyTriggerPose(1.0f)
                                        rouletteView.applyCylinderPose(1.0f)
                                        rouletteView.applyHammerPose(1.0f)
                                    } else {
                                        rouletteView.applyTriggerPose(0.0f)
                                        rouletteView.applyCylinderPose(0.0f)
                                        rouletteView.applyHammerPose(0.0f)
                                        rouletteView.dragProgress = 0.0f
                                    }
                                }

                                "qiang" -> {
                                    // A plain tap on the frame does nothing while the cylinder
                                    // spins or reload mode is active.
                                    if (rouletteView.isSpinning || rouletteView.isReloadMode) return true

                                    // A tap on the frame while cocked releases the hammer instead
                                    // of firing, so firing takes a further tap on the uncocked
                                    // gun.
                                    if (rouletteView.isCocked) {
                                        // Already cocked: release back to idle
                                        rouletteView.applyTriggerPose(0.0f)
                                        rouletteView.applyCylinderPose(0.0f)
                                        rouletteView.releaseHammer()
                                        rouletteView.dragProgress = 0.0f
                                        rouletteView.isCocked = false
                                        return true
                                    }

                                    // Each skeleton's track is cleared and given an empty entry
                                    // before its firing animation starts, so no earlier entry
                                    // plays on top of it.
                                    rouletteView.spineController?.getState("qiang")?.clearTracks()

                                    rouletteView.spineController?.getState("test")?.clearTrack(2)
                                    rouletteView.spineController?.getState("test")?.setEmptyTrack(0.0f, 2)

                                    rouletteView.spineController?.let { controller ->
                                        controller.playAnimation(
                                            "test",
                                            2,
                                            "dancao_kaihuo_qian",
                                            false
                                        )
                                    }
                                    // Runs the cylinder's part of the firing animation at three
                                    // times normal speed. This only applies if the play call above
                                    // put an entry on track 2.
                                    rouletteView.spineController?.getState("test")?.getCurrent(2)?.timeScale = 3.0f

                                    // The trigger skeleton's firing animation plays on track 0,
                                    // matching the track read during trigger drags.
                                    rouletteView.spineController?.getState("banji")?.clearTrack(0)
                                    rouletteView.spineController?.getState("banji")?.setEmptyTrack(0.0f, 0)

                                    rouletteView.spineController?.let { controller ->
                                        controller.playAnimation(
                                            "banji",
                                            0,
                                            "banji_kaihuo_qian",
                                            false
                                        )
                                    }

                                    // The hammer skeleton uses track 1, the same track the hammer
                                    // drag in ACTION_MOVE reads and restarts.
                                    rouletteView.spineController?.getState("jichui")?.clearTrack(1)
                                    rouletteView.spineController?.getState("jichui")?.setEmptyTrack(0.0f, 1)

                                    rouletteView.spineController?.let { controller ->
                                        controller.playAnimation(
                                            "jichui",
                                            1,
                                            "jichui_kauhuo_qian",
                                            false
                                        )
                                    }

                                    rouletteView.spineController?.getState("qiang")?.clearTracks()
                                    rouletteView.spineController?.getState("qiang")?.clearTrack(3)
                                    rouletteView.spineController?.getState("qiang")?.setEmptyTrack(0.0f, 3)

                                    // Only the "qiang" animation carries reloadListener, so the fire
                                    // callback is tied to that track 3 animation.
                                    rouletteView.spineController?.addAnimation(
                                        "qiang",
                                        3,
                                        "qiang_kaihuo_qian",
                                        false,
                                        0.0f,
                                        rouletteView.reloadListener
                                    )
                                    // Returns straight away, so the frame branch skips the shared
                                    // return at the end of the type 1 case.
                                    return true
                                }

                                else -> return true
                            }
                        }
                    }

                    // Moves do nothing while touch is disabled, but the event was still added to
                    // the tracker above.
                    MotionEvent.ACTION_MOVE -> if (rouletteView.touchEnabled) {
                        // Positive when the finger has moved down from the press point, in pixels.
                        val touchY = event.y - rouletteView.downY

                        when (rouletteView.touchedPart) {
                            "dancao", "dancao_hong", "dancao2" -> {
                                // A cocked cylinder cannot be swiped.
                                if (rouletteView.isCocked) return true
                                rouletteView.isSwiping = true
                                val dx = event.x - rouletteView.lastSwipeX
                                // lastSwipeX only moves after a step of at least 50 px, so slow
                                // drags build up distance until one step crosses the threshold.
                                if (abs(dx) < 50f) return true

                                // Dragging left selects "dancao2" and dragging right selects
                                // "dancao"; the choice is kept on the activity for rotateCylinder.
                                rouletteView.swipeAnimation = if (dx < 0f) "dancao2" else "dancao"

                                val animBindingPair =
                                    rouletteView.spineController?.getState("test")?.getCurrent(2)

                                val currentAnimName = animBindingPair?.animation?.name

                                // The swipe animation is restarted only when the direction
                                // changes. Otherwise the running entry is kept and its timeScale
                                // reset to 1.
                                if (currentAnimName != rouletteView.swipeAnimation) {
                                    rouletteView.spineController?.getState("test")?.clearTrack(2)
                                    rouletteView.spineController?.getState("test")?.clearTracks()
                                    rouletteView.spineController?.getState("test")?.setEmptyTrack(0.0f, 2)
                                    rouletteView.spineController?.getState("test")?.update(0.0f)
                                    // swipeListener is bound to each new swipe animation entry
                                    // that is set here.
                                    rouletteView.spineController?.setAnimation(
                                        "test",
                                        2,
                                        rouletteView.swipeAnimation,
                                        false,
                                        0.0f,
                                        rouletteView.swipeListener
                                    )
                                } else if (animBindingPair != null) {
                                    animBindingPair.timeScale = 1.0f
                                }

                                // Swipe distance is turned into a small rotation step; a 100 px
                                // step gives 0.02.
                                val swipeNormalized = abs(dx) * 0.0002f
                                rouletteView.rotateCylinder(rouletteView.swipeAnimation, swipeNormalized)
                                // Moving the reference to the current x makes each step measure
                                // distance since the last applied step, not since the press.
                                rouletteView.lastSwipeX = event.x
                                tracker.addMovement(event)
                                return true
                            }

                            "banji2", "banji_hong", "banji" -> {
                                // Trigger drags are ignored once the cylinder was touched or the
                                // latch opened during this gesture.
                                if (!rouletteView.isCylinderTouched && !rouletteView.isLatchOpened) {
                                    // Each move returns these four skeletons to setup pose and
                                    // reapplies the root scale, so the poses applied below start
                                    // from the same base every time.
                                    for (groupId in listOf("banji", "jichui", "test", "qiang")) {
                                        rouletteView.spineController?.scene?.findSkeleton(groupId)?.setToSetupPose()
                                        rouletteView.spineController?.scene?.findSkeleton(groupId)?.findBone("root")?.setScale(rouletteView.spineScale)
                                    }

                                    // On a cocked gun, dragging the trigger more than 50 px down
                                    // releases the hammer and marks the latch open, which ends
                                    // trigger handling for this gesture.
                                    if (rouletteView.isCocked) {
                                        if (touchY > 50f) {
                                            rouletteView.releaseHammer()
                                            rouletteView.dragProgress = 0.0f
                                            rouletteView.isLatchOpened = true
                                            rouletteView.isCocked = false
                                        }
                                        return true
                                    }

                                    val latchAnimPair =
                                        rouletteView.spineController?.getState("banji")?.getCurrent(0)

                                    // Starts the trigger animation, with latchListener bound to
                                    // it, only if track 0 is empty. An entry already on the track
                                    // keeps running at normal speed.
                                    if (latchAnimPair == null) {
                                        rouletteView.spineController?.getState("banji")?.clearTrack(0)
                                        rouletteView.spineController?.getState("banji")?.clearTracks()
                                        rouletteView.spineController?.getState("banji")?.setEmptyTrack(0.0f, 0)
                                        rouletteView.spineController?.getState("banji")?.update(0.0f)
                                        rouletteView.spineController?.setAnimation(
                                            "banji",
                                            0,
                                            "banji_kaihuo_qian",
                                            false,
                                            0.0f,
                                            rouletteView.latchListener
                                        )
                                    } else {
                                        rouletteView.spineController?.getState("banji")?.getCurrent(0)?.timeScale = 1.0f
                                    }

                                    // 150 px of downward drag is full travel. Upward drags clamp
                                    // to 0 and drags beyond 150 px clamp to 1.
                                    val rawNormalized =
                                        ((event.y - rouletteView.downY) / 150f).coerceIn(0.0f, 1.0f)

                                    val previous = rouletteView.dragProgress
                                    // Moves 35% of the way toward the target on each event. With
                                    // previous 0.2 and a 75 px drag (target 0.5), the result is
                                    // 0.305.
                                    val finalValue =
                                        (rawNormalized - previous) * 0.35f + previous

                                    rouletteView.dragProgress = finalValue

                                    // At 0.98 the hammer snaps to full pose once and the latch is
                                    // marked open. Later moves in the gesture follow the branch
                                    // below, which poses only the trigger.
                                    if (finalValue >= 0.98f && !rouletteView.isLatchOpened) {
                                        rouletteView.applyHammerPose(1.0f)
                                        rouletteView.isLatchOpened = true
                                        return true
                                    }
                                    if (rouletteView.isLatchOpened) {
                                        rouletteView.applyTriggerPose(finalValue)
                                        return true
                                    }
                                    // Below the threshold, trigger, hammer and cylinder all follow
                                    // the same smoothed progress.
                                    rouletteView.applyTriggerPose(finalValue)
                                    rouletteView.applyHammerPose(finalValue)
                                    rouletteView.applyCylinderPose(finalValue)
                                }
                                return true
                            }

                            "jichui2", "jichui_hong", "jichui" -> {
                                // Hammer drags work only on an uncocked gun whose cylinder was not
                                // touched during this gesture.
                                if (!rouletteView.isCylinderTouched && !rouletteView.isCocked) {
                                    val jichuiAnimPair =
                                        rouletteView.spineController?.getState("jichui")?.getCurrent(1)

                                    // Starts the hammer animation on track 1 only if that track is
                                    // empty. Otherwise the entry already there is set back to
                                    // normal speed.
                                    if (jichuiAnimPair == null) {
                                        rouletteView.spineController?.getState("jichui")?.clearTrack(1)
                                        rouletteView.spineController?.getState("jichui")?.clearTracks()
                                        rouletteView.spineController?.getState("jichui")?.setEmptyTrack(0.0f, 1)
                                        rouletteView.spineController?.getState("jichui")?.update(0.0f)
                                        rouletteView.spineController?.let { controller ->
                                            controller.playAnimation(
                                                "jichui",
                                                1,
                                                "jichui_kauhuo_qian",
                                                false
                                            )
                                        }
                                    } else {
                                        rouletteView.spineController?.getState("jichui")?.getCurrent(1)?.timeScale = 1.0f
                                    }

                                    // Hammer travel is shorter than the trigger's: 80 px of
                                    // downward drag gives the full 1.0.
                                    val normalized =
                                        ((event.y - rouletteView.downY) / 80f).coerceIn(0.0f, 1.0f)

                                    val previous = rouletteView.dragProgress
                                    // Moves a quarter of the way toward the target on each event.
                                    // Holding a full 80 px drag from 0 gives 0.25, then 0.4375,
                                    // and takes 14 moves to pass 0.98.
                                    val damped = (normalized - previous) * 0.25f + previous

                                    rouletteView.applyCylinderPose(damped)
                                    rouletteView.applyTriggerPose(damped)
                                    rouletteView.applyHammerPose(damped)
                                    rouletteView.dragProgress = damped

                                    // Once progress reaches 0.98 the gun is cocked. The cock sound
                                    // plays and the hammer snaps to full pose only once per
                                    // gesture, because ACTION_UP resets isCockSoundPlayed.
                                    if (damped >= 0.98f) {
                                        if (!rouletteView.isCockSoundPlayed) {
                                            rouletteView.playSound(rouletteView.cockSound)
                                            rouletteView.isCockSoundPlayed = true
                                            rouletteView.applyHammerPose(1.0f)
                                        }
                                        rouletteView.isCocked = true
                                    }
                                }
                            }

                            else -> return true
                        }
                    }
                }
                // Shared result for type 1 events that did not return earlier, including DOWN and
                // the hammer drag.
                true
            }

            else -> {
                // Any type other than 1 sends the event to a WeaponController.
                val controller = target as WeaponController
                val touchCoroutine = TouchCoroutine(controller, view, event)
                // Launches on the controller's scope and returns true at once, so the handling in
                // TouchCoroutine can finish after onTouch has returned.
                controller.scope.launch { touchCoroutine() }
                true
            }
        }
    }
}
