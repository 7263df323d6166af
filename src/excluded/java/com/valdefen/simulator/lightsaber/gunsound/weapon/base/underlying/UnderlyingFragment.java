package com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import app.ui.internal.CoroutineUtils;
import app.ui.internal.FragmentMessageHandler;
import app.ui.internal.ViewClickable;
import app.frame.animation.SafeHandler;
import app.frame.animation.ViewUtilsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps one root view across view recreation and runs the first load only once a view exists and
 * the fragment is resumed.
 */
public abstract class UnderlyingFragment<A extends AppCompatActivity, VB extends ViewBinding> extends Fragment
        implements ViewClickable {

    /**
     * The activity this fragment is attached to, set in onAttach
     */
    public A mActivity;

    /**
     * The root view, kept when the view is created again
     */
    public View rootView;

    /**
     * Whether load has been executed once, to prevent multiple calls
     */
    public boolean loaded;

    /**
     * Whether the fragment is currently resumed
     */
    public boolean resumed;

    /**
     * Whether resume has been executed once
     */
    public boolean wasResumed;

    public VB binding;

    public final Lazy<SafeHandler> lazyPresenter;

    public UnderlyingFragment() {
        lazyPresenter = CoroutineUtils.Companion.lazy(LazyThreadSafetyMode.PUBLICATION, () -> {
            // Needs the fragment attached: reading lazyPresenter before onAttach throws from
            // getHostActivity.
            A activity = UnderlyingFragment.this.getHostActivity();
            UnderlyingFragment<A, VB> fragment = UnderlyingFragment.this;
            FragmentMessageHandler handler = new FragmentMessageHandler(fragment);
            return new SafeHandler(activity, null, handler, 2);
        });
    }

    @Override
    public void bindClick(View view, Function1<? super View, Unit> action) {
        CoroutineUtils.Companion.bindClick(this, view, action);
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.State state) {
        CoroutineUtils.Companion.bindLifecycle(this, owner, state);
    }

    /**
     * The host activity, initialized when added to the activity. If it has not been added, an
     * exception will be thrown
     *
     * @return The Activity to which the current fragment is attached
     */
    public final A getHostActivity() {
        A activity = this.mActivity;
        if (activity == null) {
            // Unlike the usual null, this throws when used before onAttach, so callers never see a
            // null host.
            throw new UninitializedPropertyAccessException("lateinit property mActivity has not been initialized");
        }
        return activity;
    }

    @Override
    public Context getContext() {
        // Fragment.getContext normally returns null when detached; this override throws instead.
        return getHostActivity();
    }

    /**
     * Lazy loading of method calls
     */
    public final void lazyLoad() {
        // loaded is set before loadData runs, so a nested lazyLoad from inside loadData returns at
        // once. If loadData throws, the fragment still counts as loaded.
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast throws if the host is not an AppCompatActivity. The cast to A is unchecked, so
        // a wrong subtype fails only where A is used.
        AppCompatActivity activity = (AppCompatActivity) context;
        mActivity = (A) activity;
    }

    @Override
    public void onClickView(View view) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and click binding happen only the first time; later calls reuse the same
        // binding and rootView.
        if (this.rootView == null) {
            binding = ViewUtilsKt.inflateBinding(this, inflater, container, Boolean.FALSE);
            CoroutineUtils.Companion.bindClickViews(this, getClickViews());
            this.rootView = binding.getRoot();
        }
        View root = this.rootView;
        if (root != null) {
            // Detach the reused root view from its old parent
            ViewParent parent = root.getParent();
            // A view can have only one parent, so the reused root must leave its old container
            // before it is returned.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(root);
            }
        }
        // Runs on every view creation, including with a reused root, so it must tolerate views
        // that are already set up.
        initView();
        // After the first load, every recreated view reloads here; the lazyLoad call in
        // onViewCreated then does nothing.
        if (loaded) {
            loadData();
        }
        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        wasResumed = true;
        resumed = true;

        // If the content has not been loaded yet, load it now
        if (rootView != null && !loaded) {
            lazyLoad();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Before any resume, load only if the fragment is resumed. After one, always try; the
        // loaded flag prevents a second load.
        if (!wasResumed) {
            if (resumed) {
                lazyLoad();
            }
        } else {
            lazyLoad();
        }
    }

    @Override
    public void onRelease() {}

    /**
     * The return value is the click view, can be null
     */
    public View[] getClickViews() {
        return null;
    }

    /**
     * Load data (lazy loading, will not be executed until visible)
     */
    public abstract void loadData();

    public abstract void initView();
}
