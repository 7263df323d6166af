package app.weapon.ui

/**
 * Hides lvStunGun; FadeAnimatorListener runs this when a kind-0 fade is cancelled.
 */
internal suspend fun stunGunShowCoroutine(fragment: ResumeController) {
    val binding = fragment.arcBinding
    binding.lvStunGun.hide()
}
