/*
 * Fragment base that adds, over UnderlyingFragment's lazy-load lifecycle, a LifecycleBinder built
 * on first access of helper and a getTypeId() each subclass must supply.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingFragment;

import app.ui.LifecycleBinder;
import app.frame.animation.ViewUtilsKt;

import kotlin.Lazy;

public abstract class BaseFragment<A extends AppCompatActivity, VB extends ViewBinding>
        extends UnderlyingFragment<A, VB> {

    public final Lazy<LifecycleBinder> helper;

    public BaseFragment() {
        helper = ViewUtilsKt.lazyNone(() -> new LifecycleBinder(this));
    }

    public abstract long getTypeId();
}
