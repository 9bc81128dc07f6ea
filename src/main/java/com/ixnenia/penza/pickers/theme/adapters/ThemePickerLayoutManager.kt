package com.ixnenia.penza.pickers.theme.adapters

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Starts with one span; the real span count is set at the first layout with a known size.
 */
class ThemePickerLayoutManager(context: Context, columnWidth: Int) : GridLayoutManager(context, 1) {

    private var columnWidth: Int = 0
    private var columnWidthChanged = true

    init {
        setColumnWidth(columnWidth)
    }

    private fun setColumnWidth(newColumnWidth: Int) {
        // Zero, negative or unchanged widths are ignored, so no new span count is computed for
        // them.
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth
            columnWidthChanged = true
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        // Fit as many columns of the requested width as the available space allows
        if (columnWidthChanged && columnWidth > 0 && width > 0 && height > 0) {
            val totalSpace = if (orientation == RecyclerView.VERTICAL) {
                width - paddingRight - paddingLeft
            } else {
                height - paddingTop - paddingBottom
            }
            // Example: 1080 px available with 300 px columns gives 3 spans; space narrower than
            // one column still gives 1.
            val spanCount = Math.max(1, totalSpace / columnWidth)
            setSpanCount(spanCount)
            // Later layouts keep this span count until a different column width is set.
            columnWidthChanged = false
        }

        super.onLayoutChildren(recycler, state)
    }

}
