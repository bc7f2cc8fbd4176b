/*
 * Collects statistic events in a queue and uploads them as SLS log entries through a
 * LogProducerClient. A timer on a dedicated HandlerThread drives the uploads. Construction fetches
 * temporary credentials, fills shared device and user parameters on a background executor, and
 * schedules the first report. addStatEntity queues events, and reportPendingStats drains up to 100
 * per tick once a token exists and is unexpired. Each event is merged with the shared parameters,
 * and its createTime is shifted by the token's clock difference. When the queue is empty the timer
 * pauses, the ReportListener is told after 30 idle seconds, and the next queued event restarts the
 * timer.
 */
package com.dallenia.stat.aliyun

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.provider.Settings
import android.text.TextUtils
import app.base.lib.core.data.ads.AdIdHolder
import app.context.AppContext
import app.thread.ExecutorHolder
import app.context.Logger
import app.context.ProcessHelper
import app.context.SpUtils
import app.stat2.DeviceInfo
import app.stat2.StatManager
import app.abtest.AppBuildConfig
import app.common.ApiResult
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.common.data.AppViewModel
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.dallenia.stat.StatEntity
import com.dallenia.stat.request.StatRequest
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 阿里云上报管理
 */
class AliyunStatManager {
    /**
     * Parameters attached to every log. initCommonParams, updateCommonParam and sendStatEntities
     * all synchronize on this map itself.
     */
    private val commonParams = HashMap<String, String>()
    private val statRequestLazy: Lazy<StatRequest> = lazy { StatRequest() }
    /**
     * Created once, on the main thread, when the first usable token arrives; later tokens only
     * refresh the credentials held in logProducerConfig.
     */
    private var logProducerClient: LogProducerClient? = null
    private var logProducerConfig: LogProducerConfig? = null
    private lateinit var handlerThread: HandlerThread
    private lateinit var serviceHandler: Handler
    private lateinit var timerRunnable: TimerRunnable
    private lateinit var stopTimerRunnable: StopTimerRunnable
    /**
     * The synchronized list locks on itself, so while reportPendingStats holds it, concurrent add
     * calls wait until the batch has been copied and sent.
     */
    private val statEntities: MutableList<StatEntity> = Collections.synchronizedList(mutableListOf())
    /**
     * True while the report timer is not scheduled because the queue was empty; addStatEntity
     * flips it back to restart the timer once.
     */
    private val timerStopped = AtomicBoolean(false)
    /**
     * Null until a fetch succeeds, and null again while a refetch is in flight; reportPendingStats
     * keeps events queued while it is null.
     */
    private var tokenData: TokenData? = null
    /**
     * Set after every fetch attempt, whether it succeeded or failed, so retries are limited to one
     * per DEFAULT_TOKEN_UPDATE_INTERVAL.
     */
    private var lastTokenUpdateTime: Long = 0
    /**
     * Prevents overlapping fetches; every exit path of updateToken and of its coroutine clears it.
     */
    private val tokenUpdating = AtomicBoolean(false)
    private var reportListener: ReportListener? = null

    /**
     * The public methods use the lateinit handler and runnables, which are only set once
     * startReportThread has run here.
     */
    init {
        updateToken()
        initCommonParamsAsync()
        startReportThread()
    }

    /**
     * 更新安全凭证
     */
    private fun updateToken() {

        // Only one caller wins the flag; the others return while a fetch is running.
        if (!tokenUpdating.compareAndSet(false, true)) {
            return
        }

        // On the first call lastTokenUpdateTime is 0, so the check passes; a call made 3 s after
        // the last attempt returns here.
        if (System.currentTimeMillis() - lastTokenUpdateTime < DEFAULT_TOKEN_UPDATE_INTERVAL) {
            tokenUpdating.set(false)
            return
        }

        // Clearing the old token makes reportPendingStats hold events instead of sending them
        // while the credentials are being replaced.
        tokenData = null

        GlobalScope.launch(Dispatchers.IO) {
            val result = obtainStatRequest().getAliyunToken()
            val success = result is ApiResult.Success<*>

            Logger.info(TAG, "updateToken : result = ${if (success) "successful" else "fail"}")

            lastTokenUpdateTime = System.currentTimeMillis()

            if (success) {
                @Suppress("UNCHECKED_CAST")
                val resultBean = (result as ApiResult.Success<TokenData>).data
                // A success without an access key id is treated like a failure and falls through
                // to clear the flag below.
                if (!TextUtils.isEmpty(resultBean.credentials.accessKeyId)) {
                    // Token, config and client change only on the main thread. The flag is cleared
                    // inside this block, so no new fetch can start before the client exists.
                    withContext(Dispatchers.Main) {
                        tokenData = resultBean
                        updateLogProducerConfig(resultBean)

                        if (logProducerClient == null) {
                            // Any non-zero send result triggers a refetch, which the in-flight
                            // flag and the 5 s throttle keep from repeating rapidly.
                            logProducerClient = LogProducerClient(logProducerConfig) { resultCode, reqId, errorMessage, logBytes, compressedBytes ->
                                if (resultCode != 0) {
                                    updateToken()
                                }
                                Logger.info(TAG, "resultCode=${LogProducerResult.fromInt(resultCode)},reqId=${reqId},errorMessage=${errorMessage},logBytes=${logBytes},compressedBytes=${compressedBytes}")
                            }
                        }

                        tokenUpdating.set(false)
                    }
                    // Skips the flag reset below, because this branch already cleared it on the
                    // main thread.
                    return@launch
                }
            }

            tokenUpdating.set(false)
        }
    }

    private fun updateLogProducerConfig(tokenData: TokenData) {
        // Converts the token's times before diffTime and serverTimestamp are read for the log
        // lines and the NTP offset.
        tokenData.utcToLocal()

        Logger.debug(TAG, "updateLogProducerConfig timeOffset = ${tokenData.diffTime.toInt().unaryMinus()}  time=${tokenData.serverTimestamp}")

        Logger.debug(TAG, "updateLogProducerConfig tokenData=$tokenData")
        // Only the first token builds the full config, so the NTP offset comes from that token
        // alone; the else branch only swaps the credentials.
        if (logProducerConfig == null) {
            logProducerConfig = LogProducerConfig(tokenData.endpoint, tokenData.logProject, tokenData.logstore, tokenData.credentials.accessKeyId, tokenData.credentials.accessKeySecret, tokenData.credentials.securityToken)

            logProducerConfig!!.setTopic("androidTopic")

            // 每个 LogGroup 内 Log 的大小，单位：字节
            logProducerConfig!!.setPacketLogBytes(1024 * 1024)
            // 每个 LogGroup 的 log 数量
            logProducerConfig!!.setPacketLogCount(1024)
            // 每个 LogGroup 的超时时间，单位：毫秒
            logProducerConfig!!.setPacketTimeout(3000)
            // Producer Client 能使用的总内存，单位：字节
            logProducerConfig!!.setMaxBufferLimit(64 * 1024 * 1024)
            // 并发发送的线程数量
            logProducerConfig!!.setSendThreadCount(1)
            // 开启日志本地缓存
            logProducerConfig!!.setPersistent(1)
            // 指定日志缓存在手机磁盘上的路径
            logProducerConfig!!.setPersistentFilePath("${AppContext.getContext().filesDir}/log_ludo.dat")
            logProducerConfig!!.setPersistentForceFlush(1)
            // 指定最多保留手机磁盘缓存文件的个数
            logProducerConfig!!.setPersistentMaxFileCount(10)
            // 指定每个磁盘缓存日志文件的最大长度，单位：字节
            logProducerConfig!!.setPersistentMaxFileSize(1024 * 1024)
            // 缓存在本地的日志最大条数
            logProducerConfig!!.setPersistentMaxLogCount(64 * 1024)
            // 日志发送时连接阿里云服务器超时时间，单位：秒
            logProducerConfig!!.setConnectTimeoutSec(10)
            // 日志发送时每次网络读写超时时间，单位：秒
            logProducerConfig!!.setSendTimeoutSec(15)
            // 销毁 Producer时，如果还有数据尚未发送出去，需要等待的最长时间
            logProducerConfig!!.setDestroyFlusherWaitSec(2)
            // 销毁 Producer时，发送线程需要等待的最长时间
            logProducerConfig!!.setDestroySenderWaitSec(2)
            // 日志发送时数据压缩算法
            logProducerConfig!!.setCompressType(1)
            // 手机本地时间和服务器之间的时间差，用于上送日志消息时对日志做校准
            logProducerConfig!!.setNtpTimeOffset(-(tokenData.diffTime.toInt()) / 1000)
            // 允许的最大日志延迟时间，单位：秒（7 天）
            logProducerConfig!!.setMaxLogDelayTime(7 * 24 * 3600);
            // 不丢弃超过延迟时间的日志
            logProducerConfig!!.setDropDelayLog(0)
            // 不丢弃鉴权失败的日志
            logProducerConfig!!.setDropUnauthorizedLog(0)
        } else {
            // Later tokens keep the config object the client was built with and replace only the
            // three credential values.
            logProducerConfig!!.resetSecurityToken(tokenData.credentials.accessKeyId, tokenData.credentials.accessKeySecret, tokenData.credentials.securityToken)
        }
    }

    private fun obtainStatRequest(): StatRequest {
        // The StatRequest is built on first use, which happens inside the first updateToken
        // coroutine on the IO dispatcher.
        return statRequestLazy.value
    }

    private fun initCommonParamsAsync() {
        // Runs off the calling thread because reading the advertising id blocks, and that client
        // rejects calls made on the main thread.
        ExecutorHolder.executor.execute {
            initCommonParams()
        }
    }

    private fun initCommonParams() {
        val params = HashMap<String, String>()
        val config = StatManager.instance.getConfig()
        // Without a StatManager config, these six keys are simply absent from the map.
        config?.apply {
            params["pkg"] = deviceId
            params["env"] = if (isEnabled) "release" else "dev"
            params["channel"] = sessionId
            params["version"] = appKey
            params["platform"] = userId
            params["language"] = appId
        }
        params["brand"] = Build.MANUFACTURER.lowercase(Locale.ROOT)
        params["model"] = Build.MODEL.lowercase(Locale.ROOT)
        params["density"] = DeviceInfo.screenSize
        params["sdk"] = DeviceInfo.osVersion
        // A missing value is stored as "0", not empty, so sendStatEntities rereads it only when
        // the key is absent or was later set to empty.
        params["activate"] = SpUtils.getNamed("ludo_config").getLong("activate", 0L).toString()
        params["uid"] = SpUtils.getNamed("ludo_config").getString("user_id") ?: ""
        params["install_from"] = SpUtils.getNamed("ludo_config").getString("adjust_from") ?: ""
        params["gender"] = SpUtils.getNamed("ludo_config").getInt("gender").toString()
        params["gameVer"] = getGameVersion()

        // A failure here skips m2, m3 and the AdIdHolder update, but the other keys are still
        // merged below.
        try {
            val adIdAsync = AdvertisingIdClient.getAdvertisingIdInfo(AppContext.getContext())
            val admIdInfo = adIdAsync.id
            params["m2"] = admIdInfo ?: ""
            AdIdHolder.updateAdInfoId(admIdInfo)
            val m3 = Settings.Secure.getString(AppContext.getContext().contentResolver, Settings.Secure.ANDROID_ID)
            params["m3"] = m3
            Logger.debug("dlmu", "initCommonParams m3=" + AppBuildConfig.androidId)
        } catch (e: Exception) {
            // 广告 ID 或 Android ID 获取失败时忽略
        }
        Logger.debug("isSmr", AppViewModel.anchorStatus.toString())
        params["role"] = if (SpUtils.getNamed("ludo_config").getBoolean("role")) "anchor" else "user"
        // A key that updateCommonParam set meanwhile keeps its newer value.
        synchronized(commonParams) {
            params.forEach { (key, value) -> commonParams.getOrPut(key) { value } }
        }
    }

    private fun getGameVersion(): String {
        var ver = SpUtils.getDefault().getString("game_ver")
        // A missing or empty stored value falls back to DEFAULT_GAME_VERSION.
        if (TextUtils.isEmpty(ver)) {
            ver = DEFAULT_GAME_VERSION
        }
        return ver
    }

    private fun startReportThread() {
        timerRunnable = TimerRunnable()
        stopTimerRunnable = StopTimerRunnable()
        handlerThread = HandlerThread("StatManager", Thread.MAX_PRIORITY)
        handlerThread.start()
        serviceHandler = Handler(handlerThread.looper)
        // The first report runs REPORT_INTERVAL (15 s) after construction; if no token exists by
        // then, it refetches and retries every 15 s.
        serviceHandler.postDelayed(timerRunnable, REPORT_INTERVAL)
    }

    /**
     * Runs on the handler thread from the timer, or on the caller's thread from addStatEntity and
     * flush. It cancels both runnables first, and each branch reposts exactly one of them.
     */
    private fun reportPendingStats() {
        serviceHandler.removeCallbacks(timerRunnable)
        serviceHandler.removeCallbacks(stopTimerRunnable)
        if (statEntities.isEmpty()) {
            Logger.info(TAG, "prepareReportStat, statEntities empty prepare stop")
            // Idle state: the timer is not reposted, and if no event arrives within STOP_DELAY (30
            // s) the listener fires.
            serviceHandler.postDelayed(stopTimerRunnable, STOP_DELAY)
            timerStopped.set(true)
        } else {
            val token = tokenData

            if (token == null) {
                updateToken()
                serviceHandler.postDelayed(timerRunnable, REPORT_INTERVAL)
                return
            }

            // expireTime is in seconds; a value of 0 or less counts as never expiring. Example:
            // with expireTime 1000, now 1,000,500 ms and diffTime 600, the check compares
            // 1,000,000 >= 999,900, so the token is still valid.
            if ((token.expireTime <= 0) || (token.expireTime * 1000 >= System.currentTimeMillis() - token.diffTime)) {
                tokenData?.apply {
                    val list: ArrayList<StatEntity>
                    synchronized(statEntities) {
                        var endIndex = statEntities.size
                        // Both branches copy the first endIndex entries. With 130 queued events,
                        // 100 are sent now and 30 wait for the next tick 15 s later.
                        list = if (endIndex >= MAX_REPORT_COUNT) {
                            endIndex = MAX_REPORT_COUNT
                            ArrayList<StatEntity>(statEntities.subList(0, endIndex))
                        } else {
                            ArrayList<StatEntity>(statEntities.subList(0, endIndex))
                        }
                        statEntities.removeAll(list)
                        // Sending while still holding the list lock keeps addStatEntity waiting
                        // until the batch has been handed to the producer.
                        sendStatEntities(list, diffTime)
                    }
                }
                serviceHandler.postDelayed(timerRunnable, REPORT_INTERVAL)
                Logger.info(TAG, "prepareReportStat, check next")
            } else {
                Logger.info(TAG, "prepareReportStat, token expired")
                updateToken()
                serviceHandler.postDelayed(timerRunnable, REPORT_INTERVAL)
            }
        }
    }

    /**
     * Holds the common-params lock for the whole batch, so every log in it sees the same shared
     * values and uid updates.
     */
    private fun sendStatEntities(list: ArrayList<StatEntity>, diffTime: Long) = synchronized(commonParams) {
        // Refills activate from storage when it has not been stored yet or was cleared to an empty
        // value.
        if (TextUtils.isEmpty(commonParams["activate"])) {
            commonParams["activate"] = SpUtils.getNamed("ludo_config").getLong("activate", 0L).toString()
        }
        list.forEach { statEntity ->
            val log = Log()
            var targetUid = ""
            statEntity.params.forEach {
                if (TextUtils.equals(PARAM_CREATE_TIME, it.key)) {
                    try {
                        // Shifts the event time by the clock difference; for example, 1,000,500
                        // with diffTime 500 becomes 1,000,000. A non-numeric value is dropped from
                        // the log.
                        log.putContent(PARAM_CREATE_TIME, (it.value.toLong() - diffTime).toString())
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                } else {
                    log.putContent(it.key, it.value)
                    // The event's own uid takes priority over the shared one; shared parameters
                    // are still added afterwards, and empty values are skipped.
                    if (TextUtils.isEmpty(targetUid) && "uid" == (it.key)) {
                        targetUid = it.value
                    }
                }
            }

            commonParams.forEach {
                if (!TextUtils.isEmpty(it.value)) {
                    log.putContent(it.key, it.value)
                    if (TextUtils.isEmpty(targetUid) && "uid" == (it.key)) {
                        targetUid = it.value
                    }
                }
            }

            // The fallback order is AppViewModel.userId, then the stored user_id. A value found
            // here is cached in commonParams so later logs take it from the shared map.
            if (TextUtils.isEmpty(targetUid)) {
                if (!TextUtils.isEmpty(AppViewModel.userId)) {
                    targetUid = AppViewModel.userId
                } else {
                    targetUid = SpUtils.getNamed("ludo_config").getString("user_id") ?: ""
                }

                if (!TextUtils.isEmpty(targetUid)) {
                    commonParams["uid"] = targetUid
                    log.putContent("uid", targetUid)
                }
            }

            // Nothing is sent while the client is null, and the batch has already been removed
            // from the queue.
            logProducerClient?.addLog(log)
        }
        Logger.debug(TAG, "doReportStat, size = ${list.size} process=${ProcessHelper.instance.currentProcess()} uid=${commonParams["uid"]}")
    }

    fun stopReportThread() {
        serviceHandler.removeCallbacks(timerRunnable)
        // Quitting the looper drops the pending runnables, including a scheduled listener call,
        // and nothing posted afterwards runs.
        handlerThread.quit()
    }

    fun addStatEntity(statEntity: StatEntity) {
        // May be called from any thread. Reaching MAX_STAT_ENTITY_SIZE (30) queued events sends a
        // batch right away on the calling thread.
        statEntities.add(statEntity)

        // A new event cancels any pending idle notification.
        serviceHandler.removeCallbacks(stopTimerRunnable)

        if (statEntities.size >= MAX_STAT_ENTITY_SIZE) {
            reportPendingStats()
        } else {
            // Only the first event after an idle stop reposts the timer; later events see false
            // and leave the running timer alone.
            if (timerStopped.compareAndSet(true, false)) {
                serviceHandler.postDelayed(timerRunnable, REPORT_INTERVAL)
            }
        }
    }
    fun updateCommonParam(key : String, value : String?) {
        var newValue :  String? = value;
        // Null becomes an empty string, and sendStatEntities skips empty values, so this drops the
        // key from outgoing logs; activate and uid may be refilled there.
        if (value == null) {
            newValue = "";
        }
        Logger.debug ("dallenia", "updateCommonParam $key = $value");
        synchronized(commonParams) {
            commonParams.put(key, newValue!!)
        }
    }
    fun setReportListener(listener: ReportListener) {
        this.reportListener = listener
    }

    fun flush() {
         // Sends on the caller's thread and reschedules the timer just as a timer tick would.
         reportPendingStats()
    }

    private inner class TimerRunnable : Runnable {
        override fun run() {
            Logger.info(TAG, "on StatTimerRunnable start")
            reportPendingStats()
        }
    }

    /**
     * Only reportPendingStats posts this, on an empty queue, and addStatEntity cancels it, so
     * onReport means the queue stayed empty for STOP_DELAY.
     */
    private inner class StopTimerRunnable : Runnable {
        override fun run() {
            reportListener?.onReport()
        }
    }

    interface ReportListener {
        fun onReport()
    }

    companion object {
        private const val TAG = "StatManager"
        private const val MAX_STAT_ENTITY_SIZE = 30
        private const val MAX_REPORT_COUNT = 100
        private const val DEFAULT_GAME_VERSION = "0.4.0.16"
        private const val REPORT_INTERVAL = 15 * 1000L
        private const val DEFAULT_TOKEN_UPDATE_INTERVAL = 5 * 1000L
        private const val STOP_DELAY = 30 * 1000L
        private const val PARAM_CREATE_TIME = "createTime"
    }
}
