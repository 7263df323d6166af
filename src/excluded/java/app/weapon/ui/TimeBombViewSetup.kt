package app.weapon.ui

import app.utils.hide
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombC4Binding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombOtherBinding

class TimeBombViewSetup(private val owner: BombStateHolder) {

    /**
     * A ViewStub inflates only once, so a second call fails because the stub has left its parent.
     */
    operator fun invoke() {
        owner.controlBinding = LayoutTimeBombC4Binding.bind(owner.binding.layoutTimeBomb.viewStubTimeBombC4.inflate())
        val tvTimer = (owner.timerBinding() as LayoutTimeBombOtherBinding).tvTimer
        tvTimer.hide()

        // 批量设置点击监听
        val views = listOf(
            owner.controlBinding?.tvNumber1,
            owner.controlBinding?.tvNumber2,
            owner.controlBinding?.tvNumber3,
            owner.controlBinding?.tvNumber4,
            owner.controlBinding?.tvNumber5,
            owner.controlBinding?.tvNumber6,
            owner.controlBinding?.tvNumber7,
            owner.controlBinding?.tvNumber8,
            owner.controlBinding?.tvNumber9
        )
        // The nine number keys share TimerClickListener with index 0. Null bindings are skipped.
        views.forEach { view ->
            view?.setOnClickListener(TimerClickListener(owner, 0))
        }
    }
}
