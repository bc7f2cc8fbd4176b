/*
 * Wraps each HallRankApi call that takes a Continuation last in a suspend function.
 * suspendCoroutineUninterceptedOrReturn hands over the caller's own continuation, so each call
 * either returns its result at once or returns the suspended marker and resumes the caller later.
 */
package ludo.hall.api

import com.common.data.net.dada.LudoRemoteData
import com.dallenia.chatroom.home.model.IncomeRemoteData
import com.dallenia.chatroom.home.model.RankItemRemoteData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// HallRankApi is declared in its Java form (a Continuation last); these are its calls as suspend functions.
suspend fun HallRankApi.fetchContributeToday(roomId: Long): LudoRemoteData<RankItemRemoteData> = suspendCoroutineUninterceptedOrReturn { fetchContributeToday(roomId, it) }
suspend fun HallRankApi.fetchContributeHistory(roomId: Long, streamerId: Long): LudoRemoteData<RankItemRemoteData> = suspendCoroutineUninterceptedOrReturn { fetchContributeHistory(roomId, streamerId, it) }
suspend fun HallRankApi.fetchContributeWeek(roomId: Long, streamerId: Long): LudoRemoteData<RankItemRemoteData> = suspendCoroutineUninterceptedOrReturn { fetchContributeWeek(roomId, streamerId, it) }
/**
 * month may be null and is passed on as it is.
 */
suspend fun HallRankApi.fetchRevenueList(roomId: Long, month: String?): LudoRemoteData<IncomeRemoteData> = suspendCoroutineUninterceptedOrReturn { fetchRevenueList(roomId, month, it) }
