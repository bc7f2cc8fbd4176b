package app.net.api2

import com.common.data.net.dada.LudoRemoteData
import com.dallenia.star.billing.bean.ServerRemoteData
import com.dallenia.star.splash.SplashRemoteData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// ConfigApi is declared in its Java form (a Continuation last); these are its calls as suspend functions.
suspend fun ConfigApi.getOpenScreenConfig(): LudoRemoteData<SplashRemoteData> = suspendCoroutineUninterceptedOrReturn { getOpenScreenConfig(it) }
suspend fun ConfigApi.getServerList(): LudoRemoteData<ServerRemoteData> = suspendCoroutineUninterceptedOrReturn { getServerList(it) }
