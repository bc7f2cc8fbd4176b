/*
 * Turns each Paging load into a suspended call on ProcessMessageViewModel.awaitMessages and wraps
 * the reply as a page with consecutive integer keys. Only loadSize is sent, so a key counts loads
 * and does not choose which messages come back. Any exception from the wait becomes
 * LoadResult.Error.
 */
package com.dallenia.star.game.chat

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dallenia.star.game.chat.data.RemoteSimpleMessageLoad
import com.dallenia.star.game.chat.data.SimpleMsgItem
import app.context.Logger

/**
 * Paging source that requests each page of chat messages through [ProcessMessageViewModel].
 */
class ProcessMessageDataSource(messageProvider: ProcessMessageViewModel) :
    PagingSource<Int, SimpleMsgItem>() {

    val viewModel = messageProvider

    /**
     * Returning null makes every refresh restart at key 0.
     */
    override fun getRefreshKey(state: PagingState<Int, SimpleMsgItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SimpleMsgItem> {
        Logger.d("nim", "ProcessMessageViewModel ProcessMessageDataSource load")
        return try {
            // Start refresh at page 0 if undefined.
            val next = params.key ?: 0
            // Suspends until the view model's onMessageLoaded resumes or fails it.
            var response: RemoteSimpleMessageLoad = viewModel.awaitMessages(params.loadSize)
            Logger.d("nim", "ProcessMessageViewModel ProcessMessageDataSource result...")

            // Example: key 2 with noMoreData false gives prevKey 1 and nextKey 3, and key 0 gives
            // prevKey null.
            LoadResult.Page(
                data = response.messages,
                prevKey = if (next == 0) null else next - 1,
                nextKey = if (!response.noMoreData) next + 1 else null
            )

        } catch (e: Exception) {
            // This also covers a Hermes disconnect and a reply carrying errMsg.
            LoadResult.Error(e)
        }
    }
}
