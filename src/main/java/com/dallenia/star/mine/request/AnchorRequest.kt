/*
 * Gives callers one place to make anchor and revenue calls on StreamerApi. The service is created
 * on first use and reused for this instance. Each suspend method passes its arguments through
 * unchanged. Query methods return RemoteData-wrapped beans, while the export methods return the
 * raw ResponseBody and leave it to the caller to read.
 */
package com.dallenia.star.mine.request

import app.net.api2.StreamerApi
import app.net.api2.*
import app.api.ServiceApi

import com.common.data.net.dada.RemoteData
import com.dallenia.chatroom.room2.bean.AnchorBean
import com.dallenia.star.mine.bean.AnchorWorkDataBean
import com.dallenia.star.mine.bean.GiftDataBean
import com.dallenia.star.mine.bean.WeeksByYearBean

import okhttp3.ResponseBody

class AnchorRequest {
    /**
     * Created once per AnchorRequest on first access through getApi, then reused for every later
     * call.
     */
    private val anchorInterface: StreamerApi by lazy {
        ServiceApi.getInstance().create(StreamerApi::class.java)
    }

    /**
     * An OkHttp ResponseBody holds an open stream, so the caller must read and close it.
     */
    suspend fun fetchResponse(startTime: String, endTime: String): ResponseBody {
        return getApi().exportGameRevenue(startTime, endTime)
    }

    fun getApi(): StreamerApi {
        return anchorInterface
    }

    suspend fun getAnchorList(uid: Long): RemoteData<ArrayList<AnchorBean>> {
        return getApi().getAnchorList(uid)
    }

    /**
     * Takes a single date with a nullable gameName, unlike getAnchorWork, which takes a start/end
     * range and requires a gameName.
     */
    suspend fun getAnchorWorkByType(date: String, dateType: Int, gameName: String?): RemoteData<AnchorWorkDataBean> {
        return getApi().getAnchorWorkData(date, dateType, gameName)
    }

    suspend fun getAnchorWork(startTime: String, endTime: String, dateType: Int, gameName: String): RemoteData<AnchorWorkDataBean> {
        return getApi().getGameRevenue(startTime, endTime, dateType, gameName)
    }

    /**
     * The result may be null, and callers must handle that case.
     */
    suspend fun getAnchorInfoRaw(uid: String): ResponseBody? {
        return getApi().exportAnchorWorkData(uid)
    }

    suspend fun sendAnchorRequest(startTime: String, endTime: String): ResponseBody {
        return getApi().exportGiftRevenue(startTime, endTime)
    }

    suspend fun getGiftData(startTime: String, endTime: String, dateType: Int, gameName: String?): RemoteData<GiftDataBean> {
        return getApi().getGiftRevenue(startTime, endTime, dateType, gameName)
    }

    /**
     * Same query as getGiftData but narrowed by anchorUid.
     */
    suspend fun getGiftDataByUid(startTime: String, endTime: String, anchorUid: Long, dateType: Int, gameName: String?): RemoteData<GiftDataBean> {
        return getApi().getGiftRevenueByUid(startTime, endTime, anchorUid, dateType, gameName)
    }

    suspend fun getWeeksByYear(year: String): RemoteData<ArrayList<WeeksByYearBean>> {
        return getApi().getWeeksByYear(year)
    }
}
