/*
 * Binds HomeGameConfig items into image rows, each showing its cover and a badge whose visibility
 * follows AppViewModel.shouldShowBadge(). onBindItem tags each row root with its binding position,
 * and onCreateViewHolder makes the adapter the click listener of every item view. onClick reads
 * that tag back and forwards the matching item to the listener supplied through setListener.
 */
package e.q.i.homegame

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseBindingAdapter
import app.ui.adapter.LayoutBindingAdapter
import app.ui.binding.ImageOnlyBinding
import app.ui.store.DiffCallbacks
import com.common.data.AppViewModel
import com.common.data.game.data.HomeGameConfig
import com.dallenia.star.R

class HomeGameAdapter(context: Context) :
    LayoutBindingAdapter<HomeGameConfig, ImageOnlyBinding>(
        context,
        R.layout.item_home_game_config,
        DiffCallbacks.getHomeGameConfigCallback()
    ), View.OnClickListener {
    /**
     * setListener must run before any click. An unset value throws on access, and onClick's catch
     * swallows the exception.
     */
    private lateinit var mListener: OnHomeConfClickListener

    override fun onBindItem(
        vb: ImageOnlyBinding?,
        item: HomeGameConfig?,
        viewHolder: RecyclerView.ViewHolder?
    ) {
        vb?.run { item?.run { avatar?.setImageURI(cover) } }
        // The cast relies on the base adapter creating BindingViewHolder instances.
        val bindingViewHolder = viewHolder as BaseBindingAdapter.BindingViewHolder
        // The tag records the position at bind time, which is the index onClick later passes to
        // getItem.
        vb?.getRoot()?.tag = bindingViewHolder.bindingPosition
        if (AppViewModel.shouldShowBadge()) {
            vb?.run {
                this.badge?.visibility = View.VISIBLE
            }
        } else {
            vb?.run {
                this.badge?.visibility = View.GONE
            }
        }
    }

    fun setListener(listener: OnHomeConfClickListener) {
        mListener = listener
    }

    public interface OnHomeConfClickListener {
        fun onHomeConfClick(config: HomeGameConfig)
    }

    /**
     * Returns quietly when the view is null or the tag is missing or negative. A non-Int tag, a
     * failing getItem or an unset listener is caught and ignored.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        try {
            val tag = v.tag
            if (tag == null) return
            val position = tag as Int
            if (position < 0) return
            val item = getItem(position)
            mListener.onHomeConfClick(item)
        } catch (e: Exception) {
            // 无效的 tag 或点击处理出错时忽略
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = super.onCreateViewHolder(parent, viewType)
        // One adapter instance handles clicks for every created holder, whatever position it is
        // bound to later.
        viewHolder.itemView.setOnClickListener(this)
        return viewHolder
    }
}
