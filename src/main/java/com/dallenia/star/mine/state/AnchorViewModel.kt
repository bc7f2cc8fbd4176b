/*
 * Loads anchor statistics through AnchorRequest and publishes each result to its own
 * MutableLiveData for observers: weeks of a year, the anchor list, work data, game data and gift
 * data. The three export methods fetch a raw ResponseBody, write it to a CSV file through
 * saveFile, and then post that file to exportFile. Every call runs inside safeLaunch and publishes
 * with postValue, so observers receive values asynchronously. A null data field in a response is
 * dropped without posting anything.
 */
package com.dallenia.star.mine.state

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.common.net.base.safeLaunch
import com.dallenia.chatroom.room2.bean.AnchorBean
import com.dallenia.star.mine.bean.AnchorWorkDataBean
import com.dallenia.star.mine.bean.GiftDataBean
import com.dallenia.star.mine.bean.WeeksByYearBean
import com.dallenia.star.mine.request.AnchorRequest
import app.context.AppContext
import app.core.base.common.context.FileUtils
import app.ui.adapter2.UiStateViewModel
import app.user.info.UserManager
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class AnchorViewModel : UiStateViewModel() {

    /**
     * Lazy, so the request object is created on the first load or export rather than when the view
     * model is built.
     */
    private val request: AnchorRequest by lazy {
        AnchorRequest()
    }

    val weeksByYear = MutableLiveData<ArrayList<WeeksByYearBean>>()
    val anchorList = MutableLiveData<ArrayList<AnchorBean>>()
    val anchorWorkData = MutableLiveData<AnchorWorkDataBean>()
    val gameWorkData = MutableLiveData<AnchorWorkDataBean>()
    val giftData = MutableLiveData<GiftDataBean>()
    val exportFile = MutableLiveData<File>()

    /**
     * 获取这一年的周数
     */
    fun loadWeeksByYear(year: String) {
        safeLaunch({
            val data = request.getWeeksByYear(year).data
            data?.let {
                // Reverses the list in place before posting, so observers see it in the opposite
                // order from the response; for example, [w1, w2, w3] becomes [w3, w2, w1].
                it.reverse()
                weeksByYear.postValue(it)
            }
        }, {})
    }

    /**
     * 获取主播列表
     */
    fun loadAnchorList() {
        safeLaunch({
            val uid = UserManager.getInstance().getUserId()
            val data = request.getAnchorList(uid).data
            data?.let {
                anchorList.postValue(it)
            }
        }, {})
    }


    /**
     * 获取自己主播数据信息
     */
    fun loadWorkData(month: String, nextFrom: String = "") {
        safeLaunch({
            // The page size is fixed at 25, and nextFrom is passed through unchanged as the paging
            // cursor.
            val data = request.getAnchorWorkByType(month, 25, nextFrom).data
            data?.let {
                anchorWorkData.postValue(it)
            }
        }, {})
    }


    /**
     * 获取自己主播数据统计
     */
    fun exportWorkData(month: String) {
        safeLaunch({
            val body = request.getAnchorInfoRaw(month)
            // If the body is null, the elvis returns from the safeLaunch block, so no file is
            // written and exportFile is not posted.
            saveFile("workdata_$month.csv", body ?: return@safeLaunch)
        }, {})
    }


    /**
     * 获取游戏的数据
     */
    fun loadGameData(startTime: String, finishTime: String, nextFrom: String = "") {
        safeLaunch({
            val data = request.getAnchorWork(startTime, finishTime, 25, nextFrom).data
            data?.let {
                gameWorkData.postValue(it)
            }
        }, {})
    }

    /**
     * 游戏数据统计
     */
    fun exportGameData(startTime: String, finishTime: String) {
        safeLaunch({
            val body = request.fetchResponse(startTime, finishTime)
            saveFile("gamedata_${startTime}_${finishTime}.csv", body)
        }, {})
    }

    /**
     * 获取自己主播礼物的数据，全部的跟指定用户的
     * @param startTime 筛选起始时间
     * @param finishTime 筛选结束时间
     * @param uid 主播uid
     * @param nextFrom 若nextFrom为空，查询第一页，nextFrom若有值，则根据nextFrom继续获取分页数据
     */
    fun loadGiftData(
        startTime: String,
        finishTime: String,
        uid: String = "",
        nextFrom: String = ""
    ) {
        safeLaunch({
            // A non-empty uid selects the per-anchor query. A non-numeric uid such as "abc" makes
            // toLong() throw NumberFormatException before any request is sent.
            val data = if (!TextUtils.isEmpty(uid)) {
                request.getGiftDataByUid(startTime, finishTime, uid.toLong(), 25, nextFrom)
                    .data
            } else {
                request.getGiftData(startTime, finishTime, 25, nextFrom).data
            }
            data?.let {
                giftData.postValue(it)
            }
        }, {})
    }

    /**
     * 收礼数据统计
     */
    fun exportGiftData(startTime: String, finishTime: String) {
        safeLaunch({
            val body = request.sendAnchorRequest(startTime, finishTime)
            saveFile("giftdata_${startTime}_${finishTime}.csv", body)
        }, {})
    }


    /**
     * 把response的数据存到文件
     */
    private fun saveFile(fileName : String, body: ResponseBody) {
        val file: File = makeExportFile(fileName)
        val fos = FileOutputStream(file)
        try {
        // string() reads the whole body into memory, and it is then re-encoded as UTF-8 bytes. The
        // loop copies those bytes in chunks of up to 1024, so 2500 bytes are written as 1024, 1024
        // and 452. The loop ends when read returns -1.
        val bis: InputStream = body.string().toByteArray(Charsets.UTF_8).inputStream()
        val buffer = ByteArray(1024)
        var len = 0
        len = bis.read(buffer)
        while (len > 0) {
            fos.write(buffer, 0, len)
            len = bis.read(buffer)
        }
        bis.close()
        } finally {
            fos.close()
        }
        // Posted only after the stream is closed, so observers receive a finished file.
        file?.let {
            exportFile.postValue(it)
        }
    }

    private fun makeExportFile(fileName: String) : File {
        val dir: File? = FileUtils.getDir(AppContext.getContext())
        // If getDir returns null, this File constructor treats fileName as a path of its own, with
        // no parent directory.
        return File(dir, fileName)
    }

    /**
     * Because these are companion fields, each flag is a single value shared by every
     * AnchorViewModel instance.
     */
    companion object {
        var flagOne: Int = 0
        var flagTwo: Int = 0
        var flagThree: Int = 0
    }
}
