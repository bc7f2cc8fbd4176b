package app.webview.bridge

import com.common.data.net.dada.LudoRemoteData
import com.dallenia.chatroomweb.model.GameChatIdRemoteData
import com.dallenia.chatroomweb.model.WebViewCheckRemoteData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.RequestBody

// WebViewApi is declared in its Java form (a Continuation last); these are its calls as suspend functions.
suspend fun WebViewApi.getGameChatId(gameId: String?): LudoRemoteData<GameChatIdRemoteData> = suspendCoroutineUninterceptedOrReturn { getGameChatId(gameId, it) }
suspend fun WebViewApi.checkPrivilege(params: RequestBody?): LudoRemoteData<WebViewCheckRemoteData> = suspendCoroutineUninterceptedOrReturn { checkPrivilege(params, it) }
