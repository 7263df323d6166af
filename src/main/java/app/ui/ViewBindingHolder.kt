package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * Holds one part of a screen (a view binding) and follows its owner's lifecycle: the clickable
 * views report to onClickView, lifecycle moves reach onStateChanged/onStart/onResume, and
 * ON_DESTROY releases the holder.
 */
abstract class ViewBindingHolder<VB : ViewBinding>(val viewBinding: VB, owner: LifecycleOwner?) :
    LifecycleEventObserver, View.OnClickListener {

    fun viewBinding(): VB = viewBinding

    fun binding(): VB = viewBinding

    val context: Context get() = viewBinding.root.context

    val layoutInflater: LayoutInflater get() = LayoutInflater.from(context)

    init {
        if (owner != null) attach(owner)
        // Posted so subclasses have built their fields before they name their views.
        viewBinding.root.post { getClickableViews().forEach { it.setOnClickListener(this) } }
    }

    open fun attach(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    open fun clickableViews(): Array<View> = emptyArray()

    open fun getClickableViews(): Array<View> = clickableViews()

    open fun onClickView(view: View) {}

    override fun onClick(v: View) {
        onClickView(v)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        onStateChanged(source, event.targetState)
        onLifecycleChanged(source, event.targetState)
        when (event) {
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume(source)
            Lifecycle.Event.ON_DESTROY -> {
                source.lifecycle.removeObserver(this)
                onDestroy()
            }
            else -> Unit
        }
    }

    open fun onStateChanged(source: LifecycleOwner, targetState: Lifecycle.State) {}

    /** The same lifecycle hook under the name some holders override. */
    open fun onLifecycleChanged(source: LifecycleOwner, targetState: Lifecycle.State) {}

    open fun onStart() {}

    open fun onResume(owner: LifecycleOwner) {}

    open fun onDestroy() {
        release()
        dispose()
    }

    open fun dispose() {}

    open fun release() {}
}
