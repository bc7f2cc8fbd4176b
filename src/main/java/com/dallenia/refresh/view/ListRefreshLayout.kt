/*
 * Runs refresh, retry and load-more requests through a caller-supplied DataLoader on a
 * caller-supplied coroutine scope, and hands each resulting LoadState to the list adapter. Each
 * request first checks that both the loader and the scope are set, then claims the shared loading
 * flag, so only one request runs at a time. A request posts IdleState, runs the loader on the IO
 * dispatcher, then posts the result on Main and clears the flag. setCoroutineScope and
 * setOnDataLoadListener must be called before any request has effect.
 */
package com.dallenia.refresh.view

import android.content.Context
import android.util.AttributeSet
import app.loadstate.LoadState
import app.loadmore.LoadMoreScrollListener
import com.dallenia.refresh.adapter.BaseListAdapter
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *
 * 管理下拉刷新和手动刷新
 */
class ListRefreshLayout : AbstractRefreshLayout<BaseListAdapter<*, *>>,
    LoadMoreScrollListener.OnLoadMoreListener {
    private var dataLoader: DataLoader? = null
    private var coroutineScope: CoroutineScope? = null
    private var listAdapter: BaseListAdapter<*, *>? = null

    /**
     * Shared by refresh, retry and load more: compareAndSet(false, true) lets one request in, and
     * a call made while another runs is dropped, not queued.
     */
    private val loading = AtomicBoolean(false)
    private lateinit var scrollListener: LoadMoreScrollListener

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    override fun applyAttributes(attributeSet: AttributeSet?) {
        super.applyAttributes(attributeSet)
        // Load more is triggered by this listener with a threshold of 10; its callback is wired
        // only if enableLoadMore is true here, and onLoadMore checks the flag again.
        scrollListener = LoadMoreScrollListener()
        scrollListener.run {
            threshold = 10
            recyclerView.addOnScrollListener(this)
            if (enableLoadMore) {
                loadMoreListener = this@ListRefreshLayout
            }
        }
    }

    override fun onLoadMore() {
        if (enableLoadMore && dataLoader != null && coroutineScope != null && loading.compareAndSet(
                false,
                true
            )
        ) {
            // IdleState is posted before the IO work starts and is replaced by the loader's result
            // later.
            updateState(LoadState.IdleState.INSTANCE, true)
            // 在 IO 线程加载数据，回到主线程更新状态
            coroutineScope!!.launch(Dispatchers.IO) {
                val status = dataLoader!!.loadMore()
                withContext(Dispatchers.Main) {
                    updateState(status, true)
                    loading.set(false)
                }
            }
        }
    }

    override fun refresh() {
        if (dataLoader != null && coroutineScope != null && loading.compareAndSet(false, true)) {
            updateState(LoadState.IdleState.INSTANCE, false)
            coroutineScope!!.launch(Dispatchers.IO) {
                val status = dataLoader!!.refreshData()
                withContext(Dispatchers.Main) {
                    // The second argument is true only for a LoadedState with noMoreData set; an
                    // error state or LoadedState with noMoreData false passes false.
                    updateState(status, (status is LoadState.LoadedState) && status.noMoreData)
                    loading.set(false)
                }
            }
        }
    }

    override fun retry() {
        if (dataLoader != null && coroutineScope != null && loading.compareAndSet(false, true)) {
            updateState(LoadState.IdleState.INSTANCE, false)
            coroutineScope!!.launch(Dispatchers.IO) {
                val status = dataLoader!!.retryData()
                withContext(Dispatchers.Main) {
                    updateState(status, true)
                }
                // Here the flag is cleared after withContext returns, from the IO coroutine rather
                // than on Main.
                loading.set(false)
            }
        }
    }

    override fun handleState(state: LoadState) {
        listAdapter?.updateLoadState(state)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps the listener from being added twice, since applyAttributes already
        // added it and RecyclerView keeps duplicates.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recyclerView.removeOnScrollListener(scrollListener)
    }

    fun setCoroutineScope(scope: CoroutineScope) {
        coroutineScope = scope
    }

    fun setOnDataLoadListener(dataLoadListener: DataLoader) {
        dataLoader = dataLoadListener
    }

    override fun setAdapter(adapter: BaseListAdapter<*, *>) {
        // Kept so handleState can forward states; before this call handleState does nothing.
        listAdapter = adapter
        recyclerView.adapter = adapter
    }

    /**
     * Each function is called on Dispatchers.IO, and its returned LoadState is posted on Main.
     */
    interface DataLoader {
        suspend fun refreshData(): LoadState
        suspend fun loadMore(): LoadState
        suspend fun retryData(): LoadState
    }
}
