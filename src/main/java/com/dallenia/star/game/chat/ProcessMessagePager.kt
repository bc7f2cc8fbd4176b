/*
 * Turns one overridable load function into a cached Paging 3 flow. getData builds a Pager from the
 * constructor settings. Each PagingSource it creates forwards its loads to this object's load, so
 * a subclass supplies pages only by overriding load.
 */
package com.dallenia.star.game.chat

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.context.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * prefetchDistance and initialLoadSize default to pageSize. For example,
 * ProcessMessagePager(pageSize = 20) loads 20 items first and prefetches when 20 items remain.
 */
open class ProcessMessagePager<K : Any, V : Any>(
    @JvmField
    val pageSize: Int = 10,
    @JvmField
    val prefetchDistance: Int = pageSize,
    @JvmField
    val initialLoadSize: Int = pageSize,
    @JvmField
    val initialKey: K? = null
) {

    /**
     * The base version throws, so a subclass has to override it before the flow from getData is
     * collected.
     */
    open suspend fun load(params: PagingSource.LoadParams<K>): PagingSource.LoadResult<K, V> {
        throw NullPointerException()
    }

    fun getData(scope: CoroutineScope): Flow<PagingData<V>> {
        // cachedIn keeps the loaded pages in scope, so later collectors share them instead of
        // loading again.
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = prefetchDistance,
                initialLoadSize = initialLoadSize
            ),
            initialKey = initialKey,
            pagingSourceFactory = {
                // Each paging source delegates its loading to this pager
                object : PagingSource<K, V>() {
                    /**
                     * Returning null means a refresh passes a null key to load, not one taken from
                     * the current scroll position.
                     */
                    override fun getRefreshKey(state: PagingState<K, V>): K? = null
                    override suspend fun load(params: LoadParams<K>): LoadResult<K, V> {
                        Logger.d("nim", "IM SimplePager load")
                        return this@ProcessMessagePager.load(params)
                    }
                }
            }
        ).flow.cachedIn(scope)
    }
}
