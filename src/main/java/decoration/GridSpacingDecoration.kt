/*
 * Sets per-item offsets so that the columns of a grid list get equal gaps, splitting each gap
 * between two neighbouring items.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** 网格间距：横向 horizontal、纵向 vertical，includeEdge 时四周也留边 */
class GridSpacingDecoration(private val horizontal: Int, private val vertical: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any layout manager that is not a GridLayoutManager counts as one column. Columns come
        // from position % span, which holds only when each item fills one span.
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % span
        if (includeEdge) {
            // With span 3 and horizontal 30, columns get left/right 30/10, 20/20 and 10/30. Every
            // inner gap and both edges are then 30 wide.
            outRect.left = horizontal - column * horizontal / span
            outRect.right = (column + 1) * horizontal / span
            if (position < span) outRect.top = vertical
            outRect.bottom = vertical
        } else {
            outRect.left = column * horizontal / span
            outRect.right = horizontal - (column + 1) * horizontal / span
            if (position >= span) outRect.top = vertical
        }
    }
}
