package viewext

import android.view.View

/** Removes the view from the layout (GONE) when gone is true, else shows it. */
fun View.updateVisibility(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}
