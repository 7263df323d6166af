package app.weapon.ui

/**
 * Moves the seek bar to the stop nearest the colour, then repaints the preview circle.
 */
class ChooseColorCoroutine(private val panel: WeaponController2, private val color: Int) {
    suspend operator fun invoke() {
        panel.binding.helper.binding.chooseColorSeekBar.findNearestColorStop(color)
        panel.binding.helper.binding.cvColorChoose.setCircleColor(color)
    }
}
