/*
 * Wraps a ListAdapter so that subclasses supply only item holders and bindings, while the adapter
 * adds one optional footer row after the list. updateLoadState stores a LoadState and then shows,
 * refreshes or hides the footer. getItemCount and getItemViewType count the footer only when
 * footerEnabled and the private shown flag are both true. View creation and binding send that last
 * position to the inner FooterHolder, and a GridLayoutManager gets a span lookup so the footer
 * fills a whole row.
 */
package com.dallenia.refresh.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.loadstate.LoadState
import com.dallenia.refresh.R

/**
 * Both diff callbacks compare with equals, so an item whose fields change counts as a different
 * item and is animated as a removal plus an insertion rather than as a change.
 */
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder> protected constructor() :
    ListAdapter<T, VH>(AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }).build()) {

    // Changes only through showFooter and hideFooter, which keep it in step with the RecyclerView
    // notifications.
    private var footerShown = false
    var footerEnabled = false
    var loadState: LoadState? = null

    fun hideFooter() {
        if (footerShown) {
            // The removal is notified while the flag is still true, so itemCount - 1 still points
            // at the footer: five items plus the footer give a count of 6, and position 5 is
            // removed.
            notifyItemRemoved(itemCount - 1)
        }
        footerShown = false
    }

    fun showFooter() {
        // When the footer is already in place, a change notification makes the RecyclerView rebind
        // it with the newest loadState.
        if (footerShown) {
            //数据刷新footer
            notifyItemChanged(itemCount - 1)
        } else {
            //数据加载footer
            footerShown = true
            // The flag is set before notifying so that itemCount already includes the footer: with
            // 5 items the count becomes 6 and position 5 is inserted.
            notifyItemInserted(itemCount - 1)
        }
    }



    // Returns early unless footerEnabled is true. The state is stored before any notification so
    // that the footer rebind reads it. Idle and loading states keep the footer shown, and a loaded
    // state keeps it only when noMoreData is true; otherwise the footer is removed.
    fun updateLoadState(loadState: LoadState){
        if (!footerEnabled){
            return
        }
        this.loadState = loadState
        when(loadState){
            is LoadState.IdleState -> showFooter()
            is LoadState.LoadingState -> showFooter()
            is LoadState.LoadedState -> {
                if (loadState.noMoreData){
                    showFooter()
                }else hideFooter()
            }

        }
    }


    final override fun getItemCount(): Int {
        val hasFooter = footerEnabled && footerShown
        return super.getItemCount() + if (hasFooter) 1 else 0
    }


    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): VH
    abstract fun onBindItem(holder: VH, position: Int)
    open fun onRecycleItem(holder: RecyclerView.ViewHolder) {}

    final override fun getItemViewType(position: Int): Int {
        val hasFooter = footerEnabled && footerShown
        // The footer's view type is its layout resource id, which differs from the default type 0
        // that items get, so a getBaseItemViewType override must not return that id.
        if (hasFooter && position == itemCount - 1) {
            return R.layout.item_footer
        }
        return getBaseItemViewType(position)
    }

    open fun getBaseItemViewType(position: Int): Int = super.getItemViewType(position)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null && layoutManager is GridLayoutManager) {
            // Replaces any existing span lookup, so the footer spans every column and each other
            // item takes one. This affects only a grid manager that was set before the adapter was
            // attached.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == R.layout.item_footer) layoutManager.spanCount else 1
                }
            }
        }
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == R.layout.item_footer) {
            (holder as BaseListAdapter<*, *>.FooterHolder).bind(loadState!!)
        } else onBindItem(holder, position)
    }

    // The footer holder is cast to VH without a check. This works because generics are erased, and
    // onBindViewHolder tells the two kinds apart by view type.
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == R.layout.item_footer) {
            val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return FooterHolder(itemView) as VH
        }
        return onCreateItemViewHolder(parent, viewType)
    }

    // Forwards to the subclass hook, whose default does nothing.
    final override fun onViewRecycled(holder: VH) {
        onRecycleItem(holder)
    }

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * Found on first access and then reused for the life of the holder.
         */
        val pbLoading: ProgressBar by lazy {
            itemView.findViewById((R.id.progress_bottom))
        }
        val tvLoading: TextView by lazy {
            itemView.findViewById((R.id.tv_bottom))
        }

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Reads the state passed in from the adapter and picks one of the three footer looks.
         */
        fun bind(loadState: LoadState) {
            when(loadState){
                is LoadState.IdleState -> showLoadingState()
                is LoadState.LoadedState -> showEmptyState()
                is LoadState.LoadingState -> showErrorState()
            }



        }

        fun showErrorState() {
            pbLoading.visibility = View.GONE
            // Only this look enables the row, so only here can a tap reach onClick.
            tvLoading.text = itemView.resources.getString(R.string.loading_error)
            itemView.isEnabled = true
        }

        fun showLoadingState() {
            pbLoading.visibility = View.VISIBLE
            tvLoading.text = itemView.resources.getString(R.string.loading)
            itemView.isEnabled = false
        }

        fun showEmptyState() {
            pbLoading.visibility = View.GONE
            tvLoading.text = itemView.resources.getString(R.string.loading_bottom_empty)
            itemView.isEnabled = false
        }

        override fun onClick(v: View?) {

        }


    }
}
