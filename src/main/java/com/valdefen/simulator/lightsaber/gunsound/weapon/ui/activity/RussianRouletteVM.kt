/*
 * Declares an empty ViewModel with no state and no members of its own.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

@StabilityInferred(parameters = 0)
class RussianRouletteVM : ViewModel()
