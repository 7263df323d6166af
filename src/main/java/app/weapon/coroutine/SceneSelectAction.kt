/*
 * Runs a click action, chosen by kind, on either the roulette scene list or the machine weapon
 * list. For kind 0 the owner is the adapter and the payload is the roulette activity: the action
 * updates the adapter's selection, then applies the chosen scene, and asks for CAMERA first for
 * the camera item. For any other kind the owner is a MachineFragment and the payload is a Weapon,
 * which is stored in the fragment's adapter before its detail opens. Owner and payload are cast on
 * use, so a mismatch throws ClassCastException.
 */
package app.weapon.coroutine

import app.analytics.Analytics
import app.weapon.permission.PermissionArrayUtils
import app.permission.PermissionDialogBuilder as PermissionChecker
import app.permission.PermissionDialogBuilder
import app.view.ViewUtils
import app.notification.PermissionCallbacks
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.fragment.MachineFragment

class SceneSelectAction(
    private val itemId: Int,
    private val kind: Int,
    private val owner: Any,
    private val payload: Any
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val adapter = owner as RussianRouletteAdapter
                // selectedItem must hold an Int or null. Clicking the item that is already
                // selected does nothing, while a first click or a different item goes on.
                val oldSelected = adapter.selectedItem as Int?
                if (oldSelected == null || oldSelected != itemId) {
                    // The selection moves before the scene is applied, so the camera denial
                    // handler receives oldSelected, which is null on a first click, rather than
                    // the new item. An itemId that matches no branch still changes the selection
                    // but applies no scene.
                    adapter.setSelectedItem(itemId)
                    val activity = payload as RussianRouletteActivity
                    when (itemId) {
                        // The named scenes share one pattern: log the scene's click event, apply
                        // the name value, call setSceneVisible(false), and store that same value
                        // as selectedScene.
                        2131231669 -> {
                            Analytics.logEvent("russian_roulette_click", "cyber")
                            activity.applySceneName(2131755019)
                            activity.setSceneVisible(false)
                            activity.selectedScene = 2131755019
                        }
                        2131231670 -> {
                            Analytics.logEvent("russian_roulette_click", "battlefield")
                            activity.applySceneName(2131755020)
                            activity.setSceneVisible(false)
                            activity.selectedScene = 2131755020
                        }
                        // Unlike the named scenes, the default applies no name. It stops and hides
                        // a video that is playing, and uses 2131231577 both as selectedScene and
                        // as the background.
                        2131231671 -> {
                            Analytics.logEvent("russian_roulette_click", "default")
                            activity.setSceneVisible(false)
                            if ((activity.viewBinding as ActivityRussianRouletteBinding).vvScene.isPlaying) {
                                (activity.viewBinding as ActivityRussianRouletteBinding).vvScene.stopPlayback()
                                ViewUtils.hide((activity.viewBinding as ActivityRussianRouletteBinding).vvScene)
                            }
                            activity.selectedScene = 2131231577
                            activity.setSceneBackground(2131231577)
                        }
                        2131231672 -> {
                            Analytics.logEvent("russian_roulette_click", "rainforest")
                            activity.applySceneName(2131755021)
                            activity.setSceneVisible(false)
                            activity.selectedScene = 2131755021
                        }
                        // The camera scene needs CAMERA. If it is already held, the transparent
                        // scene applies at once and becomes the selected scene. Otherwise the
                        // dialog's callbacks do that on grant, or run the denied handler, which is
                        // given the adapter and the previous selection.
                        2131231673 -> {
                            val cameraPerms = arrayOf("android.permission.CAMERA")
                            // Runs factory kind 0 at once, which shows the scene, logs the
                            // transparent event and stops any video. It then stores the item id
                            // itself, not a name value, as selectedScene.
                            val transparentRunnable = { RouletteLazyFactory(activity, 0)(); activity.selectedScene = 2131231673 }
                            val deniedRunnable = ClickHandler(1, adapter, oldSelected)
                            // The check and the dialog both use the same one-element CAMERA list,
                            // flattened from the nested array.
                            if (PermissionChecker.isGranted(activity, PermissionArrayUtils.flatten(arrayOf(cameraPerms))))
                                transparentRunnable.invoke()
                            else {
                                val builder = PermissionDialogBuilder(activity)
                                builder.setPermissions(PermissionArrayUtils.flatten(arrayOf(cameraPerms)))
                                builder.setCallbacks(
                                    PermissionCallbacks(transparentRunnable, deniedRunnable, activity, 1)
                                )
                            }
                        }
                        2131231674 -> {
                            Analytics.logEvent("russian_roulette_click", "universe")
                            activity.applySceneName(2131755022)
                            activity.setSceneVisible(false)
                            activity.selectedScene = 2131755022
                        }
                    }
                }
            }
            else -> {
                // fragment.adapter.set receives itemId as its first argument, and openDetail then
                // receives the same Weapon.
                val fragment = owner as MachineFragment
                val weapon = payload as Weapon
                fragment.adapter.set(itemId, weapon)
                fragment.openDetail(weapon)
            }
        }
    }
}
