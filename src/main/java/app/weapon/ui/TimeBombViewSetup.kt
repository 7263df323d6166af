/*
 * Inflates the C4 view stub and stores its binding on the owner. It then hides the owner's timer
 * text and gives each of the nine number views a TimerClickListener.
 */
package app.weapon.ui

import app.view.hide
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombC4Binding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombOtherBinding

class TimeBombViewSetup(private val owner: OtherTimeBombController) {

    operator fun invoke() {
        // A ViewStub can be inflated only once, because inflating removes it from its parent, so
        // this setup may run only once per layout.
        owner.c4Binding = LayoutTimeBombC4Binding.bind(owner.binding.layoutTimeBomb.viewStubTimeBombC4.inflate())
        val tvTimer = (owner.controlBinding as LayoutTimeBombOtherBinding).tvTimer
        tvTimer.hide()

        // 批量设置点击监听
        val views = listOf(
            owner.c4Binding?.tvNumber1,
            owner.c4Binding?.tvNumber2,
            owner.c4Binding?.tvNumber3,
            owner.c4Binding?.tvNumber4,
            owner.c4Binding?.tvNumber5,
            owner.c4Binding?.tvNumber6,
            owner.c4Binding?.tvNumber7,
            owner.c4Binding?.tvNumber8,
            owner.c4Binding?.tvNumber9
        )
        views.forEach { view ->
            view?.setOnClickListener(TimerClickListener(owner, 0))
        }
    }
}
