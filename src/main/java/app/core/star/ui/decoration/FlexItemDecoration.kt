package app.core.star.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.context.DensityUtils

/**
 * Gap after each tab of the store and backpack tab strips (a wrapping FlexboxLayoutManager row).
 */
class FlexItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = DensityUtils.dpToPx(8f)
        outRect.set(0, 0, space, space)
    }
}
