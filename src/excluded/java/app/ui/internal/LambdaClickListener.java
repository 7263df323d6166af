/*
 * Click listener that passes the clicked view to the stored handler's invoke on every click.
 */
package app.ui.internal;

import android.view.View;

import o.h0.b.l_2;

public final class LambdaClickListener implements View.OnClickListener {

    public final l_2 clickHandler;

    public LambdaClickListener(l_2 handler) {
        clickHandler = handler;
    }

    @Override
    public final void onClick(View view) {
        l_2 handler = clickHandler;
        handler.invoke(view);
    }

}
