/*
 * Multi-item-type version of the same paging flow. Each page goes through loadData, which replaces
 * or appends by the helper's refresh flag and reports size and hasNext. The helper's listener then
 * moves the load-more footer to complete, fail or end.
 */
package com.dallenia.chatroomsignal.base

import app.chatroom.mic.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

abstract class CommonMultiTypeAdapter<T> : BaseMultiItemAdapter<T>(), LoadMoreModule {

    /**
     * Public; currentLimit here has no setter, so the limit can only be changed through the
     * helper.
     */
    val loadMoreHelper: LoadMoreHelper by lazy { LoadMoreHelper() }

    init {
        loadMoreModule.isEnableLoadMore = false
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        // Forwards the helper's load state (0, 1, 2) to the load-more module
        loadMoreHelper.setListener { state ->
            when (state) {
                0 -> loadMoreModule.loadMoreComplete()
                1 -> loadMoreModule.loadMoreFail()
                2 -> loadMoreModule.loadMoreEnd(true)
            }
        }
    }

    val currentLimit: Int
        get() = loadMoreHelper.limit()

    val isRefresh: Boolean
        get() = loadMoreHelper.isRefresh()

    val currentOffset: Int
        get() = loadMoreHelper.offset()

    fun loadData(data: Collection<T>?) {
        loadData(data, (data?.size ?: -1) >= currentLimit)
    }

    fun startRefresh() = loadMoreHelper.startRefresh()

    fun loadDataFail() = loadMoreHelper.loadFail()

    fun loadData(data: Collection<T>?, hasNext: Boolean) {
        val size = data?.size ?: 0
        // The first data enables the footer, which init left off.
        if (!loadMoreModule.isEnableLoadMore) {
            loadMoreModule.isEnableLoadMore = true
        }
        if (loadMoreHelper.isRefresh()) {
            setList(data)
            loadMoreHelper.finishRefresh(size, hasNext)
        } else {
            // A null page adds nothing and ends paging with hasNext false.
            if (data == null) {
                loadMoreHelper.finishLoad(size, false)
            } else {
                addData(data)
                loadMoreHelper.finishLoad(size, hasNext)
            }
        }
    }
}
