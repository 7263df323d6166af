package app.weapon.ui

/**
 * Hides lvStunGun when a kind-0 fade animation ends normally.
 */
internal suspend fun stunGunShowAltCoroutine(fragment: ResumeController) {
    val binding = fragment.arcBinding
    binding.lvStunGun.hide()
}
