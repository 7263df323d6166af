/*
 * Abstract bottom sheet dialog base, typed by a view binding, that adds no members and passes its
 * superclass the unchecked nullContext helper's result.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.dialog

import androidx.viewbinding.ViewBinding

import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BaseBottomSheetDialog<VB : ViewBinding> protected constructor() : BottomSheetDialog(nullContext())
{
}

// 父类以 null 作为 context 构造
@Suppress("UNCHECKED_CAST")
private fun <T> nullContext(): T = null as T
