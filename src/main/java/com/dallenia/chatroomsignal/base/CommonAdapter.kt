/*
 * Base adapter that feeds pages into a list and drives the load-more footer from a LoadMoreHelper.
 * The helper holds refresh mode, offset and limit, and its listener maps each reported state onto
 * the module. loadData replaces the list when the helper is refreshing and appends otherwise, then
 * reports page size and hasNext back, so startRefresh must be called before a refresh page
 * arrives.
 */
package com.dallenia.chatroomsignal.base

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 *  @description 滑动加载
 */
abstract class CommonAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes layoutResId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(layoutResId, data), LoadMoreModule {

    private val loadMoreHelper: LoadMoreHelper by lazy { LoadMoreHelper() }

    init {
        // Load-more stays off until the first loadData call turns it on.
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

    var currentLimit: Int
        get() = loadMoreHelper.limit()
        set(value) {
            loadMoreHelper.setLimit(value)
        }


    val isRefresh: Boolean
        get() = loadMoreHelper.isRefresh()

    val currentOffset: Int
        get() = loadMoreHelper.offset()

    fun loadData(data: Collection<T>?) {
        // hasNext is guessed from page size: with limit 20, 20 items give true and 19 give false,
        // and null counts as -1.
        loadData(data, (data?.size ?: -1) >= currentLimit)
    }

    fun startRefresh() = loadMoreHelper.startRefresh()

    fun loadDataFail() = loadMoreHelper.loadFail()

    /**
     * Reports an empty last page to the helper.
     */
    fun stopLoadMore() = loadMoreHelper.finishLoad(0, false)

    fun loadData(data: Collection<T>?, hasNext: Boolean) {
        val size = data?.size ?: 0
        if (!loadMoreModule.isEnableLoadMore) {
            loadMoreModule.isEnableLoadMore = true
        }
        if (loadMoreHelper.isRefresh()) {
            setList(data)
            loadMoreHelper.finishRefresh(size, hasNext)
        } else {
            if (data == null) {
                loadMoreHelper.finishLoad(size, false)
            } else {
                addData(data)
                loadMoreHelper.finishLoad(size, hasNext)
            }
        }
    }

}
