/*
 * Adds click hooks: attaching a handler to a view and receiving view clicks.
 */
package app.ui.internal;

import android.view.View;

import o.h0.b.l_2;
import o.z;

public interface ViewClickable extends CoroutineUtils {

    void bindClick(View view, l_2<? super View, z> listener);

    void onClickView(View view);

}
