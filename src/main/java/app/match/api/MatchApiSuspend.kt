/*
 * Lets coroutine code call MatchApi's match endpoints directly; each extension passes the current
 * continuation as the method's final argument. suspendCoroutineUninterceptedOrReturn passes on
 * whatever the Java method returns. That is either the value at once, or a suspension marker, in
 * which case the continuation is resumed later.
 */
package app.match.api

import com.common.data.net.dada.CommonRemoteData
import com.common.data.net.dada.LudoRemoteData
import com.dallenia.chatroomsignal.match.bean.MatchAnchorsBean
import com.dallenia.chatroomsignal.match.bean.MatchRetainAnchorBean
import com.dallenia.chatroomsignal.match.bean.MatchStatusBean
import com.dallenia.chatroomsignal.match.bean.MatchedResult
import okhttp3.RequestBody
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// MatchApi is declared in its Java form (a Continuation last); these are its calls as suspend functions.
suspend fun MatchApi.getMatchStatus(): LudoRemoteData<MatchStatusBean> = suspendCoroutineUninterceptedOrReturn { getMatchStatus(it) }
suspend fun MatchApi.getMatching(): LudoRemoteData<MatchedResult> = suspendCoroutineUninterceptedOrReturn { getMatching(it) }
suspend fun MatchApi.getRetainMatch(): LudoRemoteData<MatchRetainAnchorBean> = suspendCoroutineUninterceptedOrReturn { getRetainMatch(it) }
/**
 * matchId and roomId may be null and are passed through unchecked.
 */
suspend fun MatchApi.retainAccept(matchId: String?, roomId: String?, accept: Boolean): LudoRemoteData<CommonRemoteData> = suspendCoroutineUninterceptedOrReturn { retainAccept(matchId, roomId, accept, it) }
suspend fun MatchApi.getMatchingInfo(count: Int): LudoRemoteData<MatchAnchorsBean> = suspendCoroutineUninterceptedOrReturn { getMatchingInfo(count, it) }
suspend fun MatchApi.acceptMatch(body: RequestBody): LudoRemoteData<CommonRemoteData> = suspendCoroutineUninterceptedOrReturn { acceptMatch(body, it) }
/**
 * Called with no arguments, it reports key "popup_show_pv" with empty content; callers get only
 * Unit back.
 */
suspend fun MatchApi.reportClick(key: String = "popup_show_pv", content: String = ""): Unit = suspendCoroutineUninterceptedOrReturn { reportClick(key, content, it) }
