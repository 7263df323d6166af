/*
 * Base for dialogs whose content comes from a ViewBinding. The final onCreate fixes the order:
 * window attributes from the subclass width and height, then super.onCreate, createBinding,
 * setContentView, the cancel settings and finally setupViews. Subclasses supply createBinding,
 * setupViews and getWindowHeight, may override getWindowWidth, and can rely on binding inside
 * setupViews. Reading binding before the first show has run onCreate throws
 * UninitializedPropertyAccessException.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding

abstract class BaseBindingDialog(context: Context, theme: Int) : Dialog(context, theme) {

    open fun getWindowWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    abstract fun getWindowHeight(): Int

    /**
     * Set once per onCreate; subclasses cast it to their concrete binding type whenever they touch
     * views.
     */
    lateinit var binding: ViewBinding

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Window layout is applied before the content is set. The transparent background leaves
        // only the inflated layout visible instead of the default dialog frame.
        this.window?.run {
            val wl = attributes
            wl.width = getWindowWidth()
            wl.gravity = Gravity.CENTER
            wl.height = getWindowHeight()
            attributes = wl
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
            addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            )
        }
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        setupViews()
    }


    abstract fun setupViews()

    abstract fun createBinding(): ViewBinding

}
