/*
 * Base for presenters that wrap a view binding and route clicks, animation anchors and lifecycle
 * through AnimationUtil. Construction stores the binding, registers anchors, attaches the owner
 * and only then reads the context from the binding's root.
 */
package app.ui2

import app.anim.AnimationUtil

import android.content.Context
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding


abstract class BaseBindingPresenter(
    vb: ViewBinding,
    owner: LifecycleOwner
) :
    ClickActionListener {
    val viewBinding: ViewBinding
    val context: Context

    init {
        // the lazy value created here is never read
        lazy { this::class.java.simpleName }
        // Assigned before the open getAnchorViews and attachOwner run, so their overrides may read
        // viewBinding; context is set only afterwards, so they must not read it.
        viewBinding = vb
        AnimationUtil.attachAnchors(this, getAnchorViews())
        attachOwner(owner)
        context = viewBinding.root.context
    }

    final override fun bindClick(view: View, listener: ((view: View) -> Unit)?) {
        AnimationUtil.bindClick(this, view, listener)
    }

    open fun getAnchorViews(): Array<View>? {
        return null
    }

    override fun onLifecycleChanged(owner: LifecycleOwner, state: Lifecycle.State) {
        AnimationUtil.onLifecycleChanged(owner, state)
    }

    open fun attachOwner(owner: LifecycleOwner) {
        AnimationUtil.attachOwner(this, owner)
    }

    override fun dispose() {

    }

    override fun onClickView(view: View) {
        AnimationUtil.onClick(view)
    }
}
