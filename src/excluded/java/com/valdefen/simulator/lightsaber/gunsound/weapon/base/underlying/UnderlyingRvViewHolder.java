/*
 * Base RecyclerView holder that keeps a view binding and the context of its root view. At
 * construction it hands itself to the CoroutineUtils helpers, passing the context as lifecycle
 * owner when the context is one and null otherwise. Click binding and lifecycle state changes are
 * forwarded to the same helpers. Subclasses fill in bindData and the empty hooks.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdefen.simulator.lightsaber.gunsound.weapon.common.lifecycle.CoroutineUtils;
import com.valdefen.simulator.lightsaber.gunsound.weapon.common.lifecycle.ViewClickable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * UnderlyingRvViewHolder 为RecyclerView 的ViewHolder.
 * 实现了视图绑定ViewBinding,
 * 上下文为LifecycleOwner时绑定其生命周期
 */
public abstract class UnderlyingRvViewHolder<T,VB extends ViewBinding> extends RecyclerView.ViewHolder implements ViewClickable {

    public final VB binding;

    public final Context context;

    /**
     * The binding's root becomes itemView, and the context is read from that same root. The
     * context must be assigned before the lifecycle binding call, because that call's argument is
     * built from this.context.
     */
    public UnderlyingRvViewHolder(VB mViewBinding) {
        super(mViewBinding.getRoot());
        this.binding = mViewBinding;
        this.context=mViewBinding.getRoot().getContext();
        // 上下文不是LifecycleOwner时传入null
        CoroutineUtils.DefaultImpls.bindLifecycleOwner(this, this.context instanceof LifecycleOwner ? (LifecycleOwner) this.context : null);
        CoroutineUtils.DefaultImpls.initState(this,null);
    }

    @Override
    public void onClickView(View view) {

    }

    @Override
    public void bindClick(View view, Function1<? super View, Unit> function1) {
        // Forwards to the shared default body in CoroutineUtils.DefaultImpls, passing this holder
        // as the receiver.
        CoroutineUtils.DefaultImpls.bindClick(this,view,function1);
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.State state) {
        // Uses the same forwarding pattern as bindClick, so state handling lives in CoroutineUtils
        // rather than in each holder.
        CoroutineUtils.DefaultImpls.onStateChanged(this,lifecycleOwner,state);
    }

    @Override
    public void onDetached() {

    }

    /**
     * Toggles the item view's selected flag, which selector drawables and state lists in its
     * layout react to.
     */
    public void setSelectedState(boolean state) {
            itemView.setSelected(state);
    };

    /**
     * 设置模型数据
     * @param mEntity 数据
     */
    public void bindData(T mEntity){

    }

  ;

}
