/*
 * A single click listener whose integer kind picks the action and how the two untyped arguments
 * are cast. Kinds 0 to 3 cover an adapter item click, a throttled activity click, an action passed
 * to its handler and a playback-tied reset; any other kind does nothing.
 */
package app.ui2

import android.view.View

import app.action.Action
import app.action.ActionHandler
import app.player.getPlayerHolder
import app.weapon.ui.PlayerViewHolder
import app.weapon.ui.OtherTimeBombController
import kotlinx.coroutines.launch

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvViewHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

class ClickDispatcher(private val kind: Int, private val first: Any, private val second: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val adapter = first as UnderlyingRvAdapter<Any?, *>
                val itemListener = adapter.itemListener
                if (itemListener != null) {
                    val viewHolder = second as UnderlyingRvViewHolder<*, *>
                    // The item is looked up at the holder's adapter position when the click
                    // happens; a click with no listener or a null item is dropped.
                    val item = adapter.getItem(viewHolder.adapterPosition)
                    if (item != null) {
                        itemListener(item, viewHolder)
                    }
                }
            }

            1 -> {
                val ms = System.currentTimeMillis()
                (first as RussianRouletteActivity).apply {
                    // ignore clicks that come within 300 ms of the last one
                    if (ms - lastClickTime >= 300) {
                        // If the last click was at 1000, a click at 1250 (250 ms later) is
                        // dropped, while one at 1300 passes and makes 1300 the new mark.
                        lastClickTime = ms
                        (second as (View) -> Unit)(view)
                    }
                }
            }

            2 -> (first as ActionHandler).handle(second as Action)

            3 -> {
                (first as OtherTimeBombController).apply {
                    // Acts only while playing or when the playback state equals 4: it hides the
                    // boom button and launches the controller reset in the controller's scope.
                    if (getPlayerHolder(activity).playing ||
                        getPlayerHolder(activity).player?.playbackState == 4
                    ) {
                        hideBoomButton()
                        scope.launch { (second as PlayerViewHolder).controller.resetState() }
                    }
                }
            }

        }

    }
}
