/*
 * Subclasses supply only loadPage. Each paging source the Pager creates, one per refresh, passes
 * every load to it and returns its result unchanged.
 */
package com.dallenia.refresh.adapter

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Builds a paging flow, cached in the given scope, whose pages come from [loadPage].
 * */
abstract class SimplePager<K:Any,V:Any>(
    val pageSize:Int = 10,
    val prefetchDistance:Int = pageSize,
    val initialLoadSize:Int = pageSize,
    val initialKey:K? = null,
) {
    /**
     * Builds a new Pager and cache on every call. Because prefetchDistance and initialLoadSize
     * default to pageSize, a pageSize of 20 loads 20 items first and requests the next page once
     * the list is within 20 items of its end.
     */
    fun getData(scope: CoroutineScope): Flow<PagingData<V>> {
       return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = prefetchDistance,
                initialLoadSize = initialLoadSize),
            initialKey = initialKey,
            pagingSourceFactory = {
                object : PagingSource<K, V>() {
                    override suspend fun load(params: LoadParams<K>): LoadResult<K, V> {
                         return loadPage(params)
                    }

                    // A refresh starts again from initialKey.
                    override fun getRefreshKey(state: PagingState<K, V>): K? = null
                }
            }
            ).flow.cachedIn(scope)
    }

    /**
     * Should return a page of values with the keys of its neighbours, or an error result that the
     * paging library reports as a failed load.
     */
    abstract suspend fun loadPage(params: LoadParams<K>):LoadResult<K,V>

}
