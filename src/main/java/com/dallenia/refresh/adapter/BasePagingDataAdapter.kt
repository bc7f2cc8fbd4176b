/*
 * Adds one optional footer row after the items of a PagingDataAdapter, driven by LoadState values
 * passed to updateLoadState. The footer is counted only when the constructor's footerEnabled is
 * true and a private shown flag is set, and showFooter and hideFooter keep that flag in step with
 * the RecyclerView notifications. View type, creation and binding, with or without payloads, send
 * the last position to the inner FooterHolder and all others to the subclass hooks. Tapping the
 * footer asks the paging library to retry.
 */
package com.dallenia.refresh.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loadstate.LoadState
import com.dallenia.refresh.R

/**
 * Item identity and change detection come from the caller's diffCallback, and footerEnabled stays
 * fixed for the life of the adapter.
 */
abstract class BasePagingDataAdapter<T: Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>,
    val footerEnabled: Boolean)
    : PagingDataAdapter<T, VH>(diffCallback) {

    private var footerShown = false
    /**
     * Starts as a loaded state, so the footer always has a non-null value to bind, even before the
     * first updateLoadState call.
     */
    private var loadState: LoadState = LoadState.LoadedState(false)

    fun hideFooter() {
        if (footerShown) {
            // The removal is notified before the flag clears, so itemCount - 1 is still the
            // footer: 20 paged items plus the footer give position 20.
            notifyItemRemoved(itemCount - 1)
        }
        footerShown = false
    }

    fun showFooter() {
        // If the footer is already shown, it is only rebound so that it picks up the state just
        // stored.
        if (footerShown) {
            //数据刷新footer
            notifyItemChanged(itemCount - 1)
        } else {
            //数据加载footer
            footerShown = true
            // Setting the flag first makes itemCount include the new row, so with 20 paged items
            // the insertion lands at position 20.
            notifyItemInserted(itemCount - 1)
        }
    }


    /**
     * Does nothing when the footer is disabled. Otherwise it stores the state for the next footer
     * bind. Idle and loading keep the footer, and a loaded state keeps it only when noMoreData is
     * true.
     */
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
        // super.getItemCount is the number of items in the current PagingData, so the footer sits
        // after the last paged item.
        return super.getItemCount() + if (hasFooter) 1 else 0
    }


    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): VH
    abstract fun onBindItem(holder: VH, position: Int)
    open fun onBindItemWithPayloads(holder: VH, position: Int,payloads:List<Any>) {}
    open fun onRecycleItem(holder: RecyclerView.ViewHolder) {}

    final override fun getItemViewType(position: Int): Int {
        val hasFooter = footerEnabled && footerShown
        // The footer layout id serves as its view type and never matches the default type 0 that
        // items get; subclass types must avoid that id.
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
            // The footer takes all spanCount columns of a grid and every item takes one. This is
            // set up only if the grid manager exists when the adapter is attached.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == R.layout.item_footer) layoutManager.spanCount else 1
                }
            }
        }
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == R.layout.item_footer) {
            (holder as BasePagingDataAdapter<*, *>.FooterHolder).bind(loadState)
        } else onBindItem(holder, position)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == R.layout.item_footer) {
            val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            // This is an unchecked cast to VH, which is allowed by erasure; the bind methods
            // recognise the footer by its view type before casting back.
            return FooterHolder(itemView) as VH
        }
        return onCreateItemViewHolder(parent, viewType)
    }

    final override fun onViewRecycled(holder: VH) {
        onRecycleItem(holder)
    }

    final override fun onBindViewHolder(
        holder: VH,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind and goes to the two-argument overload. With
        // payloads, the footer is still rebound in full, while items go to onBindItemWithPayloads,
        // whose default does nothing, so a subclass whose diff callback sends payloads must
        // override it.
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position)
        }
        else{
            if (holder.itemViewType == R.layout.item_footer) {
                (holder as BasePagingDataAdapter<*, *>.FooterHolder).bind(loadState)
            } else onBindItemWithPayloads(holder, position,payloads)
        }
    }

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * Both views are looked up on first use and then cached in the holder.
         */
        val pbLoading: ProgressBar by lazy {
            itemView.findViewById((R.id.progress_bottom))
        }
        val tvLoading: TextView by lazy {
            itemView.findViewById((R.id.tv_bottom))
        }

        init {
            // Clicks only take effect while the row is enabled, which happens only in
            // showErrorState.
            itemView.setOnClickListener(this)
        }

        fun bind(loadState: LoadState) {
            when(loadState){
                is LoadState.IdleState -> showLoadingState()
                is LoadState.LoadedState -> showEmptyState()
                is LoadState.LoadingState -> showErrorState()
            }



        }

        fun showErrorState() {
            pbLoading.visibility = View.GONE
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
            // retry belongs to the enclosing PagingDataAdapter, reachable because the holder is an
            // inner class, and it asks the paging library to repeat the failed load.
            retry()
        }


    }
}
