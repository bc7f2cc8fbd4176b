/*
 * Gives coroutine callers suspend versions of DiamondApi's exchange, record, rule and diamond
 * calls, each passing the continuation on as the Java-form method's final argument.
 */
package app.net.api2

import com.common.data.net.dada.LudoRemoteData
import com.dallenia.star.user.bean.DiamondRecordRemoteData
import com.dallenia.star.user.bean.DiamondRemoteData
import com.dallenia.star.user.bean.DiamondRuleRemoteData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.RequestBody

// DiamondApi is declared in its Java form (a Continuation last); these are its calls as suspend functions.
suspend fun DiamondApi.exchangeGoldenCoin(body: RequestBody?): LudoRemoteData<DiamondRemoteData> = suspendCoroutineUninterceptedOrReturn { exchangeGoldenCoin(body, it) }
/**
 * Paging values are passed through unchecked, so zero or negative numbers reach the server as
 * given.
 */
suspend fun DiamondApi.getDiamondRecordList(page: Int, pageSize: Int): LudoRemoteData<DiamondRecordRemoteData> = suspendCoroutineUninterceptedOrReturn { getDiamondRecordList(page, pageSize, it) }
suspend fun DiamondApi.getDiamondRule(): LudoRemoteData<DiamondRuleRemoteData> = suspendCoroutineUninterceptedOrReturn { getDiamondRule(it) }
suspend fun DiamondApi.getDiamond(): LudoRemoteData<DiamondRemoteData> = suspendCoroutineUninterceptedOrReturn { getDiamond(it) }
