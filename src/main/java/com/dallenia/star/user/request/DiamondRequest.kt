/*
 * Wraps the diamond endpoints of DiamondApi as suspend calls: balance, exchange rule, paged
 * records, and an exchange that posts a UTF-8 JSON body. The read calls unwrap the response and
 * return only its data. The exchange returns the whole LudoRemoteData instead, so callers can look
 * past the payload.
 */
package com.dallenia.star.user.request

import app.api.ServiceApi
import app.net.api2.*
import com.common.data.net.dada.LudoRemoteData
import com.common.net.base.BaseRequest
import com.dallenia.star.user.bean.DiamondRecordRemoteData
import com.dallenia.star.user.bean.DiamondRemoteData
import com.dallenia.star.user.bean.DiamondRuleRemoteData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class DiamondRequest : BaseRequest() {
    /**
     * Created on first access, then reused by every call made on this instance.
     */
    private val diamondInterface: DiamondApi by lazy {
        ServiceApi.getInstance().getService(DiamondApi::class.java)
    }

    suspend fun updateDiamond(gold: Long): LudoRemoteData<DiamondRemoteData> {
        val jsonObject = JSONObject()
        try {
            // The amount arrives as gold but goes out under the key "diamond" to
            // exchangeGoldenCoin.
            jsonObject.put("diamond", gold)
        } catch (e: Exception) {
            // don't care
        }
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return diamondInterface.exchangeGoldenCoin(body)
    }

    suspend fun getDiamond(): DiamondRemoteData = diamondInterface.getDiamond().data

    suspend fun getExchangeRule(): DiamondRuleRemoteData = diamondInterface.getDiamondRule().data

    suspend fun getRecordList(page: Int, size: Int): DiamondRecordRemoteData = diamondInterface.getDiamondRecordList(page, size).data
}
