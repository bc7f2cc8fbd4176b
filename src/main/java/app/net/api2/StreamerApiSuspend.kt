/*
 * Exposes the revenue, work-data and anchor-list requests to coroutines. Each wrapper forwards its
 * arguments in order with the continuation last, and the coroutine either gets the call's value
 * straight back or suspends until the continuation is resumed.
 */
package app.net.api2

import com.common.data.net.dada.RemoteData
import com.dallenia.chatroom.room2.bean.AnchorBean
import com.dallenia.star.mine.bean.AnchorWorkDataBean
import com.dallenia.star.mine.bean.GiftDataBean
import com.dallenia.star.mine.bean.WeeksByYearBean
import java.util.ArrayList
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.ResponseBody

// StreamerApi is declared in its Java form (a Continuation last); these are its calls as suspend functions.
suspend fun StreamerApi.getGiftRevenue(startTime: String?, finishTime: String?, pageSize: Int, nextFrom: String?): RemoteData<GiftDataBean> = suspendCoroutineUninterceptedOrReturn { getGiftRevenue(startTime, finishTime, pageSize, nextFrom, it) }
/**
 * Exports yield the raw OkHttp ResponseBody, not RemoteData, so the caller parses it and must
 * close it.
 */
suspend fun StreamerApi.exportGiftRevenue(startTime: String?, finishTime: String?): ResponseBody = suspendCoroutineUninterceptedOrReturn { exportGiftRevenue(startTime, finishTime, it) }
suspend fun StreamerApi.getWeeksByYear(year: String?): RemoteData<ArrayList<WeeksByYearBean>> = suspendCoroutineUninterceptedOrReturn { getWeeksByYear(year, it) }
/**
 * pageSize and nextFrom are passed through unchanged, in the same order as in the revenue queries.
 */
suspend fun StreamerApi.getAnchorWorkData(month: String?, pageSize: Int, nextFrom: String?): RemoteData<AnchorWorkDataBean> = suspendCoroutineUninterceptedOrReturn { getAnchorWorkData(month, pageSize, nextFrom, it) }
suspend fun StreamerApi.exportAnchorWorkData(month: String?): ResponseBody = suspendCoroutineUninterceptedOrReturn { exportAnchorWorkData(month, it) }
suspend fun StreamerApi.getAnchorList(proxyId: Long): RemoteData<ArrayList<AnchorBean>> = suspendCoroutineUninterceptedOrReturn { getAnchorList(proxyId, it) }
/**
 * Same arguments as getGiftRevenue with uid inserted between finishTime and pageSize.
 */
suspend fun StreamerApi.getGiftRevenueByUid(startTime: String?, finishTime: String?, uid: Long, pageSize: Int, nextFrom: String?): RemoteData<GiftDataBean> = suspendCoroutineUninterceptedOrReturn { getGiftRevenueByUid(startTime, finishTime, uid, pageSize, nextFrom, it) }
/**
 * Result type is AnchorWorkDataBean, as for getAnchorWorkData, not GiftDataBean as for the gift
 * queries.
 */
suspend fun StreamerApi.getGameRevenue(startTime: String?, finishTime: String?, pageSize: Int, nextFrom: String?): RemoteData<AnchorWorkDataBean> = suspendCoroutineUninterceptedOrReturn { getGameRevenue(startTime, finishTime, pageSize, nextFrom, it) }
suspend fun StreamerApi.exportGameRevenue(startTime: String?, finishTime: String?): ResponseBody = suspendCoroutineUninterceptedOrReturn { exportGameRevenue(startTime, finishTime, it) }
