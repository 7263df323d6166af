/*
 * Animates the technology gun controller toward its own targetValue.
 */
package app.weapon.ui

import anim.animateTo

suspend fun TechnologyGunController.runPosition() {
    animateTo(targetValue)
}
