/*
 * Base dialog fragment that shows a subclass's view binding inside a Material bottom sheet
 * stretched across the window and anchored at the bottom. The fragment framework calls
 * onCreateDialog to build the sheet, then onCreateView, which stores the result of inflateBinding,
 * then onViewCreated, which adjusts the window and calls initViews last. Subclasses can therefore
 * use binding in initViews, but not before onCreateView has run.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.dialog

import app.task.DispatchTask

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BaseDialogFragment<VB : ViewBinding>() : DialogFragment()
{
    val className = javaClass.simpleName

    lateinit var binding: VB

    /**
     * Java sees this accessor as requireBinding; because binding is lateinit, reading it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    @JvmName("requireBinding") fun getBinding(): VB
    {
        return binding
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        // The number is a theme resource id for the sheet; both flags let an outside tap or a back
        // press close it.
        return BottomSheetDialog(requireContext(), 2131886394).apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = inflateBinding(inflater)
        return binding.root
    }

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    final override fun onDismiss(dialog: DialogInterface)
    {
        super.onDismiss(dialog)
    }

    abstract fun initViews()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { dialogWindow ->
            dialogWindow.attributes.let { layoutParams ->
                layoutParams.width = -1    //设置宽度
                // -1 is MATCH_PARENT for both width and height, and x and y of 0 leave no offset
                // from the bottom gravity.
                layoutParams.height = -1    //设置高度
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.x = 0
                layoutParams.y = 0
                // Assigning attributes back is what applies the edited params to the window.
                dialogWindow.attributes = layoutParams
            }

            dialogWindow.setGravity(Gravity.BOTTOM)                     //设置显示在底部

            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)// 设置为透明
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            // The frame is looked up by numeric view id and may be absent; the task is posted to
            // its queue, so it runs on a later UI-thread pass rather than inside onViewCreated.
            dialogWindow.findViewById<FrameLayout>(2131362002)?.let { contentFrameLayout ->
                contentFrameLayout.post(DispatchTask(21, dialogWindow, contentFrameLayout))
            }
        }
        // initViews runs only after the window is configured and binding is set.
        initViews()
    }

}
