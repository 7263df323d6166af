/*
 * Click listener that forwards a tap on a row to the adapter's item click handler, together with
 * the clicked item and its holder.
 */
package app.ui.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvAdapter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvViewHolder;

import o.h0.b.p_2;

public final class AdapterClickListener implements View.OnClickListener {

    public final UnderlyingRvAdapter adapter;

    public final UnderlyingRvViewHolder viewHolder;

    public AdapterClickListener(UnderlyingRvAdapter adapter, UnderlyingRvViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        // The handler and position are read at click time, so a handler set later or a row moved
        // since binding is still honoured. Nothing happens when the handler or the item at that
        // position is null.
        UnderlyingRvAdapter adapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        p_2 itemClickEvent = adapter.itemClickEvent;
        if (itemClickEvent != null) {
            Object itemData = adapter.getItemOrNull(viewHolder.getAdapterPosition());
            if (itemData != null) {
                itemClickEvent.invoke(itemData, viewHolder);
            }
        }
    }

}
