/*
 * Applies a scene choice from the action group list. When the item is already selected it does
 * nothing. Otherwise it marks the item selected, logs an analytics event and changes the
 * background. Video scenes play a raw resource and call the UI callback with false. The default
 * scene stops any playing video and shows a static image chosen by weapon type. The camera scene
 * first checks the CAMERA permission, then either runs a ClickHandler or builds a permission
 * dialog. Both modes follow the same steps with different holder classes and ClickHandler kinds.
 */
package app.weapon.ui

import kotlinx.coroutines.runBlocking
import app.analytics.Analytics
import android.Manifest
import app.notification.PermissionCallbacks
import app.ui.ViewBindingHolder
import app.weapon.coroutine.ClickHandler
import app.weapon.coroutine.SpineGunSurfaceSetup
import app.weapon.coroutine.UiStateCallback
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder.WeaponActionGroupViewHolderMAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import app.permission.PermissionDialogBuilder
import app.view.hide
import app.weapon.permission.PermissionArrayUtils

// mode 0 serves the weapon screen, any other mode the spine gun screen
class WeaponSelectAction(
    val adapter: BaseAdapter<*, *>,
    val itemId: Int,
    val callback: Function1<Any?, Any?>,
    val holder: ViewBindingHolder<*>,
    val mode: Int
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                // Adapter, callback and holder are cast with plain as, so a caller pairing mode 0
                // with anything but a WeaponActionViewHolder gets a ClassCastException.
                val adapter = adapter as WeaponActionGroupViewHolderMAdapter
                val selected = adapter.selectedItem
                // A null selection counts as different, so the first tap always proceeds. Tapping
                // the already selected item again does nothing, so its video is not replayed.
                if (selected == null || selected != itemId) {
                    // Selection changes before the branch runs, so the camera item is marked
                    // selected before its permission is known. The denial handler receives the
                    // earlier selection.
                    adapter.selectItem(itemId)
                    val callback = callback as UiStateCallback
                    val holder = holder as WeaponActionViewHolder

                    // These are drawable resource ids. An id not listed here is still selected but
                    // triggers nothing else.
                    when(itemId){
                        R.drawable.iv_cyber -> {
                            Analytics.logEvent("use_control_click", "cyber")
                            // Each video scene logs, plays its raw video, then reports false
                            // through the callback.
                            holder.playSceneVideo(R.raw.cyber)
                            callback.invoke(false)
                        }
                        R.drawable.iv_battlefield -> {
                            Analytics.logEvent("use_control_click", "battlefield")
                            holder.playSceneVideo(R.raw.battlefield)
                            callback.invoke(false)
                        }
                        R.drawable.iv_default -> {
                            Analytics.logEvent("use_control_click", "default")
                            callback.invoke(false)
                            // Plasma and noise_wave_3d_laser technology guns get ic_default_bg,
                            // other technology guns ic_default_bg_land, time bombs
                            // ic_default_bg_bomb, and anything else, null included, ic_default_bg.
                            val resId = when (val weapon = holder.mWeapon) {
                                is TechnologyGun -> if (weapon.nameId == R.string.plasma || weapon.nameId == R.string.noise_wave_3d_laser) {
                                    R.drawable.ic_default_bg
                                } else {
                                    R.drawable.ic_default_bg_land
                                }

                                is TimeBomb -> R.drawable.ic_default_bg_bomb
                                else -> R.drawable.ic_default_bg
                            }

                            holder.activityBinding.apply {
                                // Only a playing video is stopped and hidden. The static image is
                                // set in either case.
                                if (vvScene.isPlaying) {
                                    vvScene.stopPlayback()
                                    vvScene.hide()
                                }
                                ivStaticScene.setImageResource(resId)
                            }
                        }
                        R.drawable.iv_jngl -> {
                            Analytics.logEvent("use_control_click", "rainforest")
                            holder.playSceneVideo(R.raw.jungle)
                            callback.invoke(false)
                        }
                        R.drawable.iv_camera -> {
                            // 强判断。无相机权限，点击提示弹窗
                            val context = holder.context
                            val permission = arrayOf(Manifest.permission.CAMERA)
                            // Kinds 7 and 8 build the grant and denial handlers for mode 0. The
                            // grant handler runs at once when CAMERA is already granted.
                            val permissionGranted = ClickHandler(7, callback, holder)
                            val permissionDenied = ClickHandler(8, adapter, selected)
                            if (PermissionDialogBuilder.isGranted(context, *permission)) {
                                permissionGranted.invoke()
                            } else {
                                // Without the permission, the builder gets the CAMERA list and
                                // callbacks that wrap both handlers plus the context.
                                val dialog = PermissionDialogBuilder(context as android.app.Activity)
                                dialog.setPermissions(PermissionArrayUtils.asList(*permission))
                                dialog.setCallbacks(
                                    PermissionCallbacks(permissionGranted, permissionDenied, context, 1)
                                )
                            }
                        }
                        R.drawable.iv_universe -> {
                            Analytics.logEvent("use_control_click", "universe")
                            holder.playSceneVideo(R.raw.universe)
                            // Universe follows the same log, play, callback order as the other
                            // video scenes.
                            callback.invoke(false)
                        }
                    }
                }
            }

            else -> {
                // Any mode other than 0 repeats the flow with a SpineActionViewHolder, whose video
                // method is playVideoResource.
                val adapter = adapter as WeaponActionGroupViewHolderMAdapter
                val selected = adapter.selectedItem
                if (selected == null || selected != itemId) {
                    adapter.selectItem(itemId)
                    val callback = callback as UiStateCallback
                    val holder = holder as SpineActionViewHolder
                    when (itemId) {
                        R.drawable.iv_cyber -> {
                            Analytics.logEvent("use_control_click", "cyber")
                            holder.playVideoResource(R.raw.cyber)
                            callback.invoke(false)
                        }

                        R.drawable.iv_battlefield -> {
                            Analytics.logEvent("use_control_click", "battlefield")
                            holder.playVideoResource(R.raw.battlefield)
                            callback.invoke(false)
                        }

                        R.drawable.iv_default -> {
                            Analytics.logEvent("use_control_click", "default")
                            callback.invoke(false)
                            // Here stun guns join technology guns in the plasma and
                            // noise_wave_3d_laser check, and light sabers get ic_default_bg_saber.
                            // Time bombs fall through to ic_default_bg.
                            val resId = when (val weapon = holder.weapon) {
                                is StunGun, is TechnologyGun -> if (weapon.nameId == R.string.plasma || weapon.nameId == R.string.noise_wave_3d_laser) {
                                    R.drawable.ic_default_bg
                                } else {
                                    R.drawable.ic_default_bg_land
                                }

                                is LightSaber -> R.drawable.ic_default_bg_saber
                                else -> R.drawable.ic_default_bg
                            }
                            holder.binding.apply {
                                if (vvScene.isPlaying) {
                                    vvScene.stopPlayback()
                                    vvScene.hide()
                                }
                                val view = holder.activity
                                // The background is applied by running SpineGunSurfaceSetup inside
                                // runBlocking, so the click blocks the calling thread until that
                                // suspend block returns.
                                runBlocking { SpineGunSurfaceSetup(view, resId)(this) }
                            }
                        }

                        R.drawable.iv_jngl -> {
                            Analytics.logEvent("use_control_click", "rainforest")
                            holder.playVideoResource(R.raw.jungle)
                            callback.invoke(false)
                        }

                        R.drawable.iv_camera -> {
                            // 强判断。无相机权限，点击提示弹窗
                            val context = holder.context
                            val permission = arrayOf(Manifest.permission.CAMERA)
                            // Kinds 9 and 10 are the spine screen counterparts of 7 and 8 and
                            // receive the same arguments.
                            val permissionGranted = ClickHandler(9, callback, holder)
                            val permissionDenied = ClickHandler(10, adapter, selected)
                            if (PermissionDialogBuilder.isGranted(context, *permission)) {
                                permissionGranted.invoke()
                            } else {
                                // As in mode 0, a non-Activity context makes this cast throw.
                                val dialog = PermissionDialogBuilder(context as android.app.Activity)
                                dialog.setPermissions(PermissionArrayUtils.asList(*permission))
                                dialog.setCallbacks(
                                    PermissionCallbacks(permissionGranted, permissionDenied, context, 1)
                                )
                            }
                        }

                        R.drawable.iv_universe -> {
                            Analytics.logEvent("use_control_click", "universe")
                            // A universe tap plays the same video as in mode 0, through the spine
                            // holder.
                            holder.playVideoResource(R.raw.universe)
                            callback.invoke(false)
                        }
                    }
                }
            }
        }
    }
}
