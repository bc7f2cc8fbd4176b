/*
 * Mirrors a paging adapter's combined load states into the layout's LoadState updates, while
 * refresh and retry just delegate to the adapter. setAdapter installs a listener that maps the
 * refresh state first and the append state second. Loading becomes IdleState, Error becomes
 * LoadingState, and NotLoading becomes LoadedState carrying whether the source's append end of
 * pagination was reached. The loading flag marks a refresh in progress, so each refresh reports
 * completion once and append completion is held back until then.
 */
package com.dallenia.refresh.view

import android.content.Context
import android.util.AttributeSet
import app.loadstate.LoadState
import androidx.paging.LoadState as PagingLoadState
import com.dallenia.refresh.adapter.BasePagingDataAdapter
import java.util.concurrent.atomic.AtomicBoolean

/**
 *
 * 管理下拉刷新和手动刷新
 */
class PagingRefreshLayout : AbstractRefreshLayout<BasePagingDataAdapter<*, *>> {
    private var pagingAdapter: BasePagingDataAdapter<*, *>? = null
    private val loading = AtomicBoolean(false)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    override fun refresh() {
        pagingAdapter?.refresh()
    }

    override fun retry() {
        pagingAdapter?.retry()
    }

    /**
     * Does nothing until setAdapter has stored an adapter.
     */
    override fun handleState(state: LoadState) {
        pagingAdapter?.updateLoadState(state)
    }


    override fun setAdapter(adapter: BasePagingDataAdapter<*, *>) {
        pagingAdapter = adapter
        recyclerView.adapter = adapter
        adapter.addLoadStateListener { combineState ->
            // 刷新状态
            when (combineState.refresh) {
                is PagingLoadState.Loading -> {
                    // Marks a refresh as started so the next NotLoading counts as its end;
                    // repeated Loading events leave the flag set.
                    loading.compareAndSet(false, true)
                    updateState(LoadState.IdleState.INSTANCE, false)
                }

                is PagingLoadState.NotLoading -> {
                    // 只处理由本次刷新开始后的加载完成
                    if (loading.getAndSet(false)) {
                        // getAndSet cleared the flag, so only the first NotLoading after a Loading
                        // reaches here; an initial NotLoading before any refresh is skipped.
                        updateState(
                            LoadState.LoadedState(combineState.source.append.endOfPaginationReached),
                            false
                        )
                        firstLoad.set(false)
                    }
                }

                is PagingLoadState.Error -> {
                    updateState(LoadState.LoadingState.INSTANCE, false)
                }
            }

            // 加载更多状态
            when (combineState.append) {
                is PagingLoadState.Loading -> {
                    // An append starting also clears firstLoad if it is still set.
                    firstLoad.compareAndSet(true, false)
                    updateState(LoadState.IdleState.INSTANCE, true)
                }

                is PagingLoadState.NotLoading -> {
                    // Skipped while a refresh is marked in progress, so during a refresh only the
                    // refresh branch reports a loaded state.
                    if (!loading.get()) {
                        updateState(LoadState.LoadedState(combineState.source.append.endOfPaginationReached), true)
                    }
                }

                is PagingLoadState.Error -> {
                    updateState(LoadState.LoadingState.INSTANCE, true)
                }
            }
        }
    }
}
