/*
 * Base view holder that keeps a view binding, the context of its root and a lazily resolved root
 * view. The binding comes either straight from the caller or, for a bare item view, through
 * reflection that calls a static bind(View) on a generic binding type found along the class chain.
 * Either way, the constructor then registers the anchor views for clicks and calls
 * observeLifecycle, both before subclass fields are assigned.
 */
package app.ui.internal;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import o.h0.b.l_2;
import o.z;

public class BindingViewHolder<T, VB extends ViewBinding> implements ViewClickable {

    /**
     * Not final, because the reflective constructor assigns it inside its search loop.
     */
    public VB binding;
    public final Context context;

    /**
     * Produced by RootViewFactory, which reads binding when invoked.
     */
    public final o.g_2 rootView;

    public BindingViewHolder(VB vb, LifecycleOwner mLifecycleOwner) {
        this.rootView = CoroutineUtils.AppUtils.lazy(new RootViewFactory(this));
        binding = vb;

        CoroutineUtils.AppUtils.registerClickViews(this, getAnchorViews());
        observeLifecycle(mLifecycleOwner);

        Context context1 = binding.getRoot().getContext();
        this.context = context1;
    }

    public BindingViewHolder(View itemView, LifecycleOwner mLifecycleOwner) {
        try {
            this.rootView = CoroutineUtils.AppUtils.lazy(new RootViewFactory(this));

            // 沿父类链查找名称以 Binding 结尾的泛型参数，并用其 bind 方法绑定 itemView
            for (Class<?> clazz = this.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
                Type genericSuperclass = clazz.getGenericSuperclass();
                if (genericSuperclass == null || !(genericSuperclass instanceof ParameterizedType)) continue;
                Type[] actualTypeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
                // For a subclass of BaseBindingItem<Item, ItemRowBinding>, Item fails the name
                // check and ItemRowBinding.bind(itemView) is called. Type variables such as VB on
                // higher levels are not Class instances and are skipped.
                for (Type type : actualTypeArguments) {
                    Class<?> cls = type instanceof Class ? (Class<?>) type : null;
                    if (cls == null) continue;
                    String simpleName = cls.getSimpleName();
                    if (!o.n0.f_2.d(simpleName, "Binding", false, 2))
                        continue;
                    // A matching class without a static bind(View) throws here and ends the whole
                    // search instead of moving on.
                    Method declaredMethod = cls.getDeclaredMethod("bind", View.class);
                    Object invoke = declaredMethod.invoke(null, itemView);
                    if (invoke instanceof ViewBinding) {
                        VB viewBinding = (VB) invoke;
                        binding = viewBinding;
                        CoroutineUtils.AppUtils.registerClickViews(this, getAnchorViews());
                        observeLifecycle(mLifecycleOwner);
                        Context context1 = binding.getRoot().getContext();
                        context = context1;
                        return;
                    }
                }
            }
            // Reached when no superclass level yields a ViewBinding.
            throw new Throwable("any不含相关ViewBinding泛型");
        } catch (Throwable throwable) {
            // Reflection failures and the throwable above propagate unchanged, without being
            // wrapped or declared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * By default there are no anchor views; overrides run during construction.
     */
    public View[] getAnchorViews() {
        return null;
    }

    public void observeLifecycle(LifecycleOwner mLifecycleOwner) {
        throw null;
    }

    @Override
    public void bindClick(View view, l_2<? super View, z> listener) {
        CoroutineUtils.AppUtils.bindClickListener(this, view, listener);
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner lifecycleOwner, Lifecycle.State lifecycleState) {
        CoroutineUtils.AppUtils.dispatchLifecycleChanged(this, lifecycleOwner, lifecycleState);
    }

    @Override
    public void onClickView(View view) {
    }

    @Override
    public void onDestroy() {
    }

    // 不声明即可抛出受检异常
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

}
