/*
 * Final, ready-to-use LifecycleAwarePresenter that binds itself to the owner passed in.
 */
package app.ui;

import androidx.lifecycle.LifecycleOwner;

import app.ui.internal.LifecycleAwarePresenter;

public final class LifecycleBinder extends LifecycleAwarePresenter {

    public LifecycleBinder(LifecycleOwner owner) {
        super(owner);
    }

}
