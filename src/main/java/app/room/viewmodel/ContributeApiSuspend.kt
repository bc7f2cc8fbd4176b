package app.room.viewmodel

import com.common.data.net.dada.LudoRemoteData
import com.dallenia.chatroom.room2.bean.GameRevenueBean
import com.dallenia.chatroom.room2.bean.GameRevenueHistoryRemoteData
import com.dallenia.chatroom.room2.bean.GiftDataRemoteData
import com.dallenia.chatroom.room2.bean.GiftRecordRemoteData
import com.dallenia.chatroom.room2.bean.WorkTimeHistoryItem
import com.dallenia.chatroom.room2.bean.WorkTimeHistoryRemoteData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// ContributeApi is declared in its Java form (a Continuation last); these are its calls as suspend functions.
suspend fun ContributeApi.getCurrentWorkTime(streamerId: Long): LudoRemoteData<WorkTimeHistoryItem> = suspendCoroutineUninterceptedOrReturn { getCurrentWorkTime(streamerId, it) }
suspend fun ContributeApi.getGameRevenue(streamerId: Long): LudoRemoteData<GameRevenueBean> = suspendCoroutineUninterceptedOrReturn { getGameRevenue(streamerId, it) }
suspend fun ContributeApi.getGameRevenueHistory(yearStr: String?, streamerId: Long): LudoRemoteData<GameRevenueHistoryRemoteData> = suspendCoroutineUninterceptedOrReturn { getGameRevenueHistory(yearStr, streamerId, it) }
suspend fun ContributeApi.getGiftData(yearMonth: String?, pageSize: Int, streamerId: Long): LudoRemoteData<GiftDataRemoteData> = suspendCoroutineUninterceptedOrReturn { getGiftData(yearMonth, pageSize, streamerId, it) }
suspend fun ContributeApi.getGiftRecord(page: Int, pageSize: Int, lastId: Long, streamerId: Long): LudoRemoteData<GiftRecordRemoteData> = suspendCoroutineUninterceptedOrReturn { getGiftRecord(page, pageSize, lastId, streamerId, it) }
suspend fun ContributeApi.getWorkTimeHistory(month: String?, pageSize: Int, streamerId: Long): LudoRemoteData<WorkTimeHistoryRemoteData> = suspendCoroutineUninterceptedOrReturn { getWorkTimeHistory(month, pageSize, streamerId, it) }
