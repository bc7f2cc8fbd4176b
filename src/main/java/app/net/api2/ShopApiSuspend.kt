/*
 * Lets coroutine callers use the store requests directly. Each wrapper passes its arguments plus
 * the current continuation to the Java-form method; a returned value becomes the result at once,
 * while the suspension marker leaves the coroutine waiting until that continuation is resumed.
 */
package app.net.api2

import com.common.data.net.dada.LudoRemoteData
import com.dallenia.star.game.data.GamePropsRemoteData
import com.dallenia.star.game.data.GameStorePriceRemoteData
import com.dallenia.star.game.data.GameStoreRemoteData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.RequestBody

// ShopApi is declared in its Java form (a Continuation last); these are its calls as suspend functions.
suspend fun ShopApi.getItemList(type: Int): LudoRemoteData<GameStoreRemoteData> = suspendCoroutineUninterceptedOrReturn { getItemList(type, it) }
suspend fun ShopApi.getUserItemList(type: Int): LudoRemoteData<GamePropsRemoteData> = suspendCoroutineUninterceptedOrReturn { getUserItemList(type, it) }
/**
 * Returns the same type as getUserItemList.
 */
suspend fun ShopApi.purchaseItem(body: RequestBody?): LudoRemoteData<GamePropsRemoteData> = suspendCoroutineUninterceptedOrReturn { purchaseItem(body, it) }
suspend fun ShopApi.getPriceList(customId: String?): LudoRemoteData<GameStorePriceRemoteData> = suspendCoroutineUninterceptedOrReturn { getPriceList(customId, it) }
