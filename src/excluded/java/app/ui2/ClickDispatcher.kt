package app.ui2

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.action.Action
import app.action.ActionHandler
import app.player.PlayerController
import app.weapon.ui.PlayerViewHolder
import app.weapon.ui.TimeBombController2

import com.chad.library.adapter4.BaseQuickAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvViewHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.inmobi.media.N7_2
import com.inmobi.media.m7_2

/**
 * kind decides how first and second are cast, and a mismatched pair throws ClassCastException on
 * click.
 */
class ClickDispatcher(private val kind: Int, private val first: Any, private val second: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = first as UnderlyingRvAdapter
                val itemListener = adapter.itemListener
                if (itemListener != null) {
                    val viewHolder = second as UnderlyingRvViewHolder
                    // The position is read at click time, so it reflects moves since the holder
                    // was bound.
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
                        // Only accepted clicks update lastClickTime. For example, a click at 1250
                        // after one at 1000 is dropped, while one at 1300 passes.
                        lastClickTime = ms
                        (second as (View) -> Unit)(view)
                    }
                }
            }

            2 -> (first as ActionHandler).handle(second as Action)

            3 -> {
                (first as TimeBombController2).apply {
                    if (PlayerController.getInstance(activity3).isRunning3 ||
                        PlayerController.getInstance(activity3).player?.Y0() == 4
                    ) {
                        // Either condition hides the button and resets the player view's state.
                        hideBoomButton()
                        (second as PlayerViewHolder).controller.resetState()
                    }
                }
            }

            4 -> N7_2.a(first as N7_2, second as m7_2, view)

            else -> {
                val position = (first as RecyclerView.ViewHolder).bindingAdapterPosition
                // NO_POSITION means the holder is no longer bound to a position, and such clicks
                // are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    val baseQuickAdapter = second as BaseQuickAdapter<*, *>
                    baseQuickAdapter.e?.b(baseQuickAdapter, view, position)
                }
            }
        }

    }
}
