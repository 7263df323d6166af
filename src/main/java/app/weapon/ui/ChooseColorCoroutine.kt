/*
 * Syncs the color seek bar's nearest color stop and the preview circle to one chosen color.
 */
package app.weapon.ui

class ChooseColorCoroutine(private val panel: LightSaberEffect, private val color: Int) {
    suspend operator fun invoke() {
        panel.activity.soundHolder.viewBinding.chooseColorSeekBar.findNearestColorStop(color)
        panel.activity.soundHolder.viewBinding.cvColorChoose.setCircleColor(color)
    }
}
