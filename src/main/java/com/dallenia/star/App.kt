/*
 * Sets up the application differently in each process. attachBaseContext wraps the base context
 * with the detected locale and initializes the context, logging and process helpers. onCreate then
 * reads the channel config and records whether this is the main process. It goes on to initialize
 * networking, storage, IM, stats, Hermes registration and routing. The main process also sets up
 * the link client, starts keep-alive after 500 ms and tracks activities, while the sync process
 * adds a sync account. The heartbeat manager lives here and is driven from outside through
 * startHeartBeat, resumeHeartBeat, pauseHeartBeat and updateState.
 */
package com.dallenia.star

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import androidx.multidex.MultiDex
import app.cache.ObjectCache
import app.link.LinkFactory
import app.router.AppRouter
import app.util.Logger as LogUtils
import app.util.MainThreadPoster
import app.core.common.util.initApplication
import app.im.ImManager
import app.base.BaseApplication
import app.locale.FileStore
import app.locale.LocaleManager
import app.context.AppContext
import app.core.main.base.utils.ContextHelper
import app.thread.ExecutorHolder
import app.context.Logger
import app.context.ProcessHelper
import app.context.SpUtils
import app.init.AppInfoProvider
import app.keep.KeepAliveUtils
import app.keep.sync.SyncAccountUtils
import app.lifecycle.ActivityTracker
import app.lifecycle.ChannelConfig
import app.room.misc.HeartBeatManager
import app.room.misc.ImageLoader
import app.room.FloatRoomManager
import app.stat2.AdjustStatReporter
import app.stat2.FacebookStatReporter
import app.stat2.StatConfig
import app.stat2.StatManager
import app.stat2.StatReporter
import app.stat2.ThirdPartyStatReporter
import app.core.stat.report.DefaultStatReporter
import app.monitor.core.Monitor
import com.common.data.AppViewModel
import com.common.data.process.MainProcessHelper
import com.common.net.base.NetworkApi
import com.dallenia.chatroomsignal.agora.RtcSdkManager
import com.dallenia.chatroomsignal.utils.AppActivityManager
import com.dallenia.chatroomsignal.widgets.loadandretry.LoadingAndRetryManager
import com.dallenia.star.chat.aidl.GameChatManager
import com.dallenia.star.chat.aidl.MainChatManager
import com.dallenia.star.chat.aidl.MainChatMsgManager
import com.dallenia.star.chat.aidl.NimUserInfoTask
import com.dallenia.stat.StatEntity
import com.dallenia.stat.aliyun.StatReportReceiver
import com.tencent.mmkv.MMKV
import io.reactivex.plugins.RxJavaPlugins
import startup.Initializer
import xiaofei.library.hermes.Hermes

class App : BaseApplication() {

    // 应用加载启动的时间
    var startTime: Long = 0
        /**
         * Written only in onCreate and only in the main process, so it stays 0 in every other
         * process.
         */
        private set

    /**
     * Holds false until onCreate assigns it from ProcessHelper.
     */
    var mainProcess = false

    // 心跳定时管理器
    val heartbeatManager: HeartBeatManager = HeartBeatManager()

    /**
     * Runs before onCreate. The language is detected first so that the context handed to super
     * already carries it, and a null base passes null to super. ProcessHelper is set up here
     * because initHermes, isMainProcess and onCreate all query it later.
     */
    override fun attachBaseContext(base: Context?) {
        LocaleManager.instance.detectLanguage()
        super.attachBaseContext(base?.let { LocaleManager.instance.wrapContext(it) })
        MultiDex.install(this)
        AppContext.init(this)
        Logger.init(this)
        ProcessHelper.init(this)
    }

    fun updateState(status: Boolean) {
        heartbeatManager.updateRetry(status)
    }

    fun initHermes() {
        // Processes that are neither main nor game skip Hermes entirely.
        if (ProcessHelper.isMainProcess()) {
            Hermes.init(
                this
            )
            Hermes.register(MainChatManager::class.java)
            Hermes.register(MainChatMsgManager::class.java)
            Hermes.register(NimUserInfoTask::class.java)
            Hermes.register(MainProcessHelper::class.java)
        } else if (ProcessHelper.isGameProcess()) {
            Hermes.init(this)
            Hermes.register(GameChatManager::class.java)
        }
    }

    fun initSdk() {
        val packageName = this.packageName
        // Passed to AdjustStatReporter; it is false whenever the MIUI lookup fails.
        val preinstalledPai = isPreinstalledPai(packageName)
        StatManager.init(listOf<StatReporter>(
            FacebookStatReporter(this),
            AdjustStatReporter(this, ChannelConfig.isOnline, preinstalledPai).also {
                ActivityTracker.instance.setCallbackRegistered(it, true)
            },
            DefaultStatReporter(),
            ThirdPartyStatReporter(this, ChannelConfig.isOnline)

        ), object : StatConfig {
            override fun getAppId(): String {
                // When the stored account is empty, the language code from FileStore is written
                // into it, so later calls return that stored value.
                val accessor = AppViewModel.accessor
                if (TextUtils.isEmpty(accessor.yunXinAccount)) {
                    accessor.yunXinAccount = FileStore.instance.getLanguageCode(this@App)
                }
                return accessor.yunXinAccount
            }

            override fun isEnabled(): Boolean {
                return ChannelConfig.isOnline
            }

            override fun getAppKey(): String {
                return "3.1.7"
            }

            override fun getDeviceId(): String {
                return packageName
            }

            override fun getUserId(): String {
                return getString(R.string.platform)
            }

            override fun getSessionId(): String {
                return "dallenia"
            }
        })

        // reportOnline runs on the shared executor rather than on the onCreate thread.
        ExecutorHolder.getExecutor().execute {
            reportOnline()
        }
    }

    /**
     * Looks up a MIUI class and its static method by reflection. On other devices Class.forName
     * throws, the message is logged and false is returned. A null or non-Boolean result also
     * throws inside the try and likewise gives false.
     */
    fun isPreinstalledPai(packageName: String): Boolean {
        try {
            val clz = Class.forName("miui.os.MiuiInit")
            val method = clz.getMethod(
                "isPreinstalledPAIPackage",
                String::class.java
            )
            val result = method.invoke(null, packageName)
            return (result as Boolean)
        } catch (e: Exception) {
            Logger.error("PAI", e.message)
        }
        return false
    }

    fun isMainProcess(): Boolean {
        return ProcessHelper.isMainProcess();
    }


    /**
     * 开始做心跳循环
     */
    fun startHeartBeat() {
        // Non-main processes never start the heartbeat timer.
        if (ProcessHelper.isMainProcess()) {
            Logger.info("dallenia", "APP startHeartBeat")
            heartbeatManager.startHeartBeatTimer();
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val context = applicationContext
        if (context != null) {
            // Reapplies the language through LocaleManager after each configuration change.
            LocaleManager.instance.initLanguage(context)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // 初始化渠道配置
        ChannelConfig.initChannel(this)
        // Read once and reused for the field, for ImManager and for the main-process branch below.
        val mainProcess = ProcessHelper.isMainProcess()
        this.mainProcess = mainProcess
        if (mainProcess) {
            startTime = System.currentTimeMillis() // 当前应用启动的时间
        }

        LocaleManager.instance.applyConfiguration(this)
        NetworkApi.init(AppInfoProvider(this))

        initApplication(this)
        ImageLoader.init(this)
        ObjectCache.getInstance(this).init()
        MMKV.initialize(this)
        ContextHelper.init()

        Initializer.init(this)
        Monitor.start()
        ImManager.INSTANCE.init(this, mainProcess, ChannelConfig.isOnline)
        registerActivityLifecycleCallbacks(ActivityTracker.instance)
        // The enabled flag is copied even when it is false. initSdk runs only when stats are
        // enabled, and the receiver also needs Android O or later and the main process.
        StatManager.isEnabled = ChannelConfig.statEnabled
        if (ChannelConfig.statEnabled) {
            initSdk()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isMainProcess()) {
                StatReportReceiver.instance.register()
            }
        }
        initHermes()

        LogUtils.setDebugEnabled(!ChannelConfig.isOnline)

        if (mainProcess) {
            // 链接连接器
            LinkFactory.getLinkClient().init(ChannelConfig.isOnline)
            // The logout callback first posts to the main thread through logoutAsync, then tears
            // down the floating room and the RTC channel.
            LinkFactory.getLinkClient().setLogoutCallback { logoutAsync() }

            // Starting the keep-alive service is postponed by 500 ms on the executor.
            ExecutorHolder.getExecutor().executeDelayed({ delayedInit(this@App) },
                500L
            )
            registerActivityLifecycleCallbacks(AppActivityManager.getInstance())
        } else if (ProcessHelper.isSyncProcess()) {
            SyncAccountUtils.addSyncAccount(this)
        }
        AppRouter.initRouter(this, false)
        //异常处理，不然会导致程序崩溃  (订阅者取消了订阅关系 异常还是继续发回去 )
        // Handle the errors that cannot be delivered to an Observer
        RxJavaPlugins.setErrorHandler { throwable -> logUndeliverable(throwable) }
        // Registers three layouts with LoadingAndRetryManager; the first is passed as a literal
        // resource id.
        LoadingAndRetryManager.init(
            2131493301,
            R.layout.al_layout_empty,
            R.layout.al_layout_loading
        )
    }

    fun resumeHeartBeat() {
        val anchorStatus = AppViewModel.accessor.anchorStatus
        // anchorStatus is nullable, and both null and false skip the report. Resume reports true
        // and pause reports false.
        if (anchorStatus != null && anchorStatus) {
            heartbeatManager.reportBackground(true);
        }
    }

    fun pauseHeartBeat() {
        val anchorStatus = AppViewModel.accessor.anchorStatus
        if (anchorStatus != null && anchorStatus) {
            heartbeatManager.reportBackground(false)
        }
    }


    companion object {
        private fun reportOnline() {
            // Records the first activation time only once, writing the key only when it is missing
            // or not positive. A stored 0 is replaced by the current time, while any positive
            // stored value is kept across launches.
            if (SpUtils.getNamed("ludo_config").getLong("activate", 0L) <= 0L) {
                SpUtils.getNamed("ludo_config").putLong("activate", System.currentTimeMillis())
            }
            val name = ProcessHelper.getProcessName()
            // Every process that runs initSdk sends its own online event, tagged with its process
            // name.
            val entity = StatEntity(name)
            StatManager.trackEvent("online", entity)
        }

        private fun logoutAsync() {
            MainThreadPoster.post { logout() }
        }

        private fun logout() {
            // Errors from either step are logged rather than rethrown. If dismissAndExitRoom
            // throws, leaveChannel is skipped.
            try {
                FloatRoomManager.getInstance().dismissAndExitRoom()
                RtcSdkManager.INSTANCE.leaveChannel()
            } catch (e: java.lang.Exception) {
                LogUtils.logInternal("App logout error..%s", e.toString())
            }
        }

        private fun delayedInit(app: App) {
            KeepAliveUtils.startAliveService(app)
        }


        /**
         * Installed as the RxJava global error handler, so errors that can no longer be delivered
         * are only logged.
         */
        private fun logUndeliverable(e: Throwable) {
            LogUtils.logInternal(
                "Undeliverable exception received, not sure what to do : %s",
                e.toString()
            )
        }


    }
}
