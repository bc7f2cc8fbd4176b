/*
 * Fetches owned props, store items and price lists, and buys a prop, all through one lazily
 * created shop service. The three read calls return only each response's data payload, while the
 * purchase returns the whole wrapped response.
 */
package com.dallenia.star.game.request

import app.api.ServiceApi
import app.net.api2.ShopApi
import app.net.api2.*
import com.common.data.net.dada.LudoRemoteData
import com.common.net.base.BaseRequest
import com.dallenia.star.game.data.GamePropsRemoteData
import com.dallenia.star.game.data.GameStorePriceRemoteData
import com.dallenia.star.game.data.GameStoreRemoteData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class GameStoreRequest : BaseRequest() {

    /**
     * Looked up on first use, so no service is fetched until a request method runs.
     */
    val gameStoreInterface by lazy {
        ServiceApi.getInstance().getService(ShopApi::class.java)
    }

    suspend fun getGamePropsList(type: Int): GamePropsRemoteData {
        return gameStoreInterface.getUserItemList(type).data
    }

    suspend fun getGameStoreList(type: Int): GameStoreRemoteData {
        return gameStoreInterface.getItemList(type).data
    }

    suspend fun getGameStorePriceList(purchaseId: String): GameStorePriceRemoteData {
        return gameStoreInterface.getPriceList(purchaseId).data
    }

    suspend fun purchaseProp(purchaseId : String, type : Int) : LudoRemoteData<GamePropsRemoteData>{
        val jsonObject = JSONObject()
        jsonObject.put("purchaseId", purchaseId)
        jsonObject.put("type", type)
        // Sent as a UTF-8 JSON body holding the purchaseId and type fields.
        val body = jsonObject.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Unlike the read calls, the caller gets the wrapper and not just its data.
        return gameStoreInterface.purchaseItem(body)
    }
}
