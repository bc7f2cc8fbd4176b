/*
 * Adapts IMMessageProvider to Paging. The integer keys only count pages, because the provider
 * tracks its own position and each load continues after its last loaded message.
 */
package com.dallenia.imlib.chat.message

import androidx.paging.PagingSource
import androidx.paging.PagingState

class IMMessageDataSource(private val messageProvider: IMMessageProvider) :
    PagingSource<Int, IMsgItem>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, IMsgItem> {
        val key = params.key ?: 0
        return try {
            val data = messageProvider.loadPage(params.loadSize)
            // Key 0 has no previous page.
            LoadResult.Page(data.messages, if (key == 0) null else key - 1, if (!data.noMoreData) key + 1 else null)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, IMsgItem>): Int? = null
}
