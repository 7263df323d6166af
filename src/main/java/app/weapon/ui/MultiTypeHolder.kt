package app.weapon.ui

import android.widget.ImageView

/**
 * End callback of a weapon's frame animation, chosen by type; 21 is the energy cannon, whose
 * image goes back to its first (resting) frame.
 */
class MultiTypeHolder(
    private val type: Int,
    private val controller: EnergyCannonWeaponController,
    private val imageView: ImageView
) : () -> Unit {
    override fun invoke() {
        controller.bitmaps?.firstOrNull()?.let { imageView.setImageBitmap(it) }
    }
}

/** Shows the first coloured frame once the energy cannon's frames are decoded. */
fun EnergyCannonWeaponController.applyEnergyCannonColors(binding: com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding) {
    bitmaps?.firstOrNull()?.let { energyCannonBinding.ivEnergyCannon.setImageBitmap(it) }
}
