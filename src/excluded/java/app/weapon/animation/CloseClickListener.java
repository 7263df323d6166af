/*
 * Handles the close button of a TechnologyEnergyCannonViewHolder: it stops the holder's rotation
 * animator and removes its listeners, cancels and clears the holder's scope, then sends the
 * activity back.
 */
package app.weapon.animation;

import android.view.View;

import app.base.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final TechnologyEnergyCannonViewHolder screen;

    @Override
    public final void onClick(View view) {
        TechnologyEnergyCannonViewHolder holder = this.screen;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // Cancelling first still delivers cancel and end callbacks to the current listeners, which
        // are removed only afterwards.
        if (holder.getRotateAnimator().isRunning()) {
            holder.getRotateAnimator().cancel();
        }
        holder.getRotateAnimator().removeAllListeners();
        p.a.f0 scope = holder.scope;
        if (scope != null) {
            AppUtils.cancelScope(scope, null, 1);
        }
        holder.scope = null;
        holder.activity.onBackPressed();
    }

    public CloseClickListener(final TechnologyEnergyCannonViewHolder holder) {
        this.screen = holder;
    }
}
