/*
 * Keeps one saved background-music playlist for a chat room and plays it through RtcSdkManager.
 * Public calls such as playBgm, updatePlayList, removeFromPlayList, setMode and setVolume change
 * currentBgm, position and playList, then start or stop a PlayerThread. That thread's play step
 * asks the SDK to play the current track from position. Its tick step polls the SDK position until
 * the track is almost at its duration, then moves to the next track and plays again. isPlaying()
 * depends only on whether a PlayerThread exists with running set, and the list and mode are
 * written to the "room_bgm" preferences and read back when the singleton is first built.
 */
package com.dallenia.chatroomsignal.agora.roombgm

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import androidx.core.content.edit
import app.context.AppContext
import app.chatroom.mic.gson.UriDeserializer
import app.chatroom.mic.gson.UriSerializer
import app.util.PrefsUtils
import app.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dallenia.chatroomsignal.R
import com.dallenia.chatroomsignal.RoomUserStatus
import com.dallenia.chatroomsignal.agora.RtcSdkManager
import java.io.File
import java.util.Collections

/**
 * The private constructor makes INSTANCE, getInstance() and instance all return the same object.
 */
class RoomBgmManager private constructor() {
    companion object {
        /**
         * The instance is built once under a lock on first access, and building it runs load(), so
         * the preferences are read at that moment.
         */
        @JvmStatic
        val INSTANCE: RoomBgmManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = { RoomBgmManager() })

        @JvmStatic
        fun getInstance(): RoomBgmManager = INSTANCE

        // The name the bgm list screen reads it under (JVM name apart from getInstance()).
        @get:JvmName("instance")
        val instance: RoomBgmManager
            get() = INSTANCE
    }

    /**
     * Reading registers only UriDeserializer and saving registers only UriSerializer, so Uri
     * fields in RoomBgmItem go through the matching adapter in each direction.
     */
    private val gsonRead: Gson by lazy {
        GsonBuilder().registerTypeAdapter(Uri::class.java, UriDeserializer())
                .create()
    }
    private val gsonSave: Gson by lazy {
        GsonBuilder().registerTypeAdapter(Uri::class.java, UriSerializer())
                .create()
    }
    /**
     * Each single get, set, add or remove call is locked, but index scans such as those in moveUp
     * or the player thread are not locked as a whole.
     */
    val playList: MutableList<RoomBgmItem> by lazy { Collections.synchronizedList(ArrayList<RoomBgmItem>()) }

    /**
     * 正在播放的bgm
     */
    var currentBgm: RoomBgmItem? = null
    private var mode: RoomBgmMode = RoomBgmMode.LOOP
    /**
     * This is the volume handed to the SDK on each play; save() does not store it, so it goes back
     * to 20 for a new instance.
     */
    private var volume: Int = 20
    /**
     * This is the offset passed to the SDK when a track starts or resumes, in the same units as
     * roomBgmPosition and duration. Every switch to a new track sets it to 0, and tick()
     * overwrites it whenever the SDK reports a positive position.
     */
    private var position: Int = 0

    /**
     * add and remove check contains first, so one listener is never registered twice.
     */
    private val listeners = ArrayList<BgmListener>()
    /**
     * This is not null only from the moment restartPlayer starts a thread until stopPlayer or the
     * next restartPlayer quits it.
     */
    private var playerThread: PlayerThread? = null

    init {
        load()
    }

    /**
     * asynHandler runs on this thread's own looper and carries the polling ticks. handler is built
     * without a looper, so it binds to the looper of the thread that constructed the PlayerThread,
     * and play() and the track advance run there.
     */
    private class PlayerThread : HandlerThread("roombgm_handlerthread") {

        /**
         * This is the delay in milliseconds between two position polls.
         */
        val delayMillis: Long = 10
        val handler: Handler = Handler()

        /**
         * start() and quit() write this on the caller's thread, while tick() reads it on the
         * HandlerThread, so it must be seen across threads.
         */
        @Volatile
        var running = false

        /**
         * restartPlayer calls start() before postPlay(), so this is set by the time play() uses
         * it.
         */
        lateinit var asynHandler: Handler

        /**
         * Listeners get onStateChanged on every run, even one that returns at once because the
         * thread was quit.
         */
        private fun play() {
            val instance = INSTANCE
            instance.notifyStateChanged()
            if (!running) {
                return
            }

            val playBgm = instance.currentBgm
            if (playBgm != null) {

                val playFile = File(playBgm.playPath)
                // When the file is missing, the first entry with the same playPath is dropped, and
                // whatever entry now sits at that index plays from 0. For example, with [A,B,C]
                // and B missing, the list becomes [A,C] and index 1 gives C; with [A,B] and B
                // missing, index 1 is out of range, so A plays.
                if (!playFile.exists() || !playFile.isFile) {
                    ToastUtils.showText(playBgm.name + AppContext.getApp().getString(R.string.crs_user_removed))

                    var removeIndex = 0
                    var removed = false
                    if (instance.playList.isEmpty()) {
                        // There is nothing left to play, so this stops with position reset and
                        // onStopped sent.
                        instance.stopPlayer(true, true)
                        instance.currentBgm = null
                        instance.position = 0
                    } else {
                        val size = instance.playList.size - 1
                        for (i in 0..size) {
                            if (playBgm.playPath == instance.playList[i].playPath) {
                                instance.playList.removeAt(i)
                                instance.notifyItemRemoved()
                                removeIndex = i
                                removed = true
                                break
                            }
                        }
                        // If the missing track was not in the list, playback falls back to the
                        // first entry.
                        if (!removed) {
                            removeIndex = 0
                        }
                        if (instance.playList.isEmpty()) {
                            instance.stopPlayer(true, true)
                            instance.currentBgm = null
                            instance.position = 0
                        } else {
                            removeIndex = if (removeIndex in 0..(instance.playList.size - 1)) {
                                removeIndex
                            } else {
                                0
                            }
                            instance.currentBgm = instance.playList[removeIndex]
                            instance.position = 0
                            postPlay()
                        }

                    }


                } else {
                    val playRet = RtcSdkManager.INSTANCE.playBgm(playBgm.playPath, instance.position, instance.volume)
                    // A status of zero or more counts as success.
                    if (playRet >= 0) {
                        // A position of 0 or less means a fresh start, so onBgmStarted fires only
                        // then. A resume from a saved position fires only onBgmChanged.
                        if (instance.position <= 0) {
                            instance.notifyBgmStarted(playBgm)
                        }
                        instance.notifyBgmChanged(playBgm)
                        // Polling begins on the HandlerThread's own looper.
                        asynHandler.post {
                            tick()
                        }

                    } else {
                        // notify is false here, so position is kept and a later retry resumes from
                        // the same offset; listeners still get onStopped.
                        instance.stopPlayer(false, true)
                        ToastUtils.showText(playBgm.name + AppContext.getApp().getString(R.string.crs_play_failed))
                    }
                }

            }

            // With no current track, this stops with position reset and shows a short toast.
            if (playBgm == null) {
                INSTANCE.stopPlayer(true, true)
                ToastUtils.showShortToast(R.string.crs_none_bgm)
            }
        }

        /**
         * Requests made after quit() are dropped, and play() runs on the constructing thread's
         * looper, not on this HandlerThread.
         */
        fun postPlay() {
            if (!running) {
                return
            }
            handler.post { play() }
        }

        private fun tick() {
            if (!running) {
                return
            }

            val instance = INSTANCE
            val playBgm = instance.currentBgm
            if (playBgm != null) {
                // A report of 0 or less leaves the last known position in place.
                if (RtcSdkManager.INSTANCE.roomBgmPosition > 0) {
                    instance.position = RtcSdkManager.INSTANCE.roomBgmPosition
                }

                // A track counts as finished within 100 units of its end. For example, duration
                // 180000 and position 179950 give 180050 >= 180000, so the track is finished.
                if (instance.position + 100 >= playBgm.duration) {
                    // 已经结束

                    if (instance.playList.isEmpty()) {
                        // With an empty list, position is reset but listeners do not get
                        // onStopped, because notifyReset is false.
                        handler.post { INSTANCE.stopPlayer(true, false) }
                    } else {
                        // The advance runs on the caller-side handler, where the track is also
                        // chosen and stopped, and is dropped once this thread has been quit.
                        handler.post {
                        if (!running) {
                            return@post
                        }

                        // In LOOP mode the next entry after the current playPath is chosen, and
                        // the last entry wraps to the first. For example, with [A,B,C] and C
                        // finished, index 3 is out of range, so A plays. In any other mode
                        // currentBgm stays the same, so the same track plays again from 0.
                        if (instance.mode == RoomBgmMode.LOOP) {
                            // 下一首
                            var nextIndex = 0
                            var find = false
                            val size = instance.playList.size - 1
                            for (i in 0..size) {
                                if (playBgm.playPath == instance.playList[i].playPath) {
                                    nextIndex = i + 1
                                    find = true
                                    break
                                }
                            }
                            if (!find) {
                                nextIndex = 0
                            }

                            instance.currentBgm = if (nextIndex in 0..(instance.playList.size - 1)) {
                                instance.playList[nextIndex]
                            } else {
                                instance.playList[0]
                            }
                        }

                        instance.position = 0
                        // Playback restarts through play() with position 0, so onBgmStarted fires
                        // again for the new track.
                        postPlay()
                        }
                    }


                } else {
                    // 未结束 延迟后再查询播放进度
                    asynHandler.postDelayed({ tick() }, delayMillis)
                }


            }
        }

        override fun quit(): Boolean {
            // running is cleared before the looper quits, so ticks or plays that are already
            // queued see it and return. Posts still waiting on the caller-side handler are then
            // removed.
            running = false
            val ret = super.quit()
            handler.removeCallbacksAndMessages(null)
            return ret
        }

        override fun start() {
            // running is set before the thread starts, so the postPlay() that restartPlayer calls
            // right after start() is not dropped. getLooper() waits until the HandlerThread's
            // looper exists.
            running = true
            super.start()
            asynHandler = Handler(looper)
        }


    }


    /**
     * The subclass keeps the generic type List<RoomBgmItem>, so Gson can rebuild the list's
     * element type.
     */
    private class PlayListTypeToken : TypeToken<List<RoomBgmItem>>() {

    }

    /**
     * This returns the last offset polled from the SDK, or 0 after a stop with reset.
     */
    fun getPositionData(): Int {
        return position
    }

    fun getModeData(): RoomBgmMode {
        return mode
    }

    fun getVolumeData(): Int {
        return volume
    }

    /**
     * Callbacks run on whichever thread triggers them. Anything from play() or tick() runs on the
     * looper of the thread that created the PlayerThread.
     */
    interface BgmListener {
        fun onBgmStarted(bgm: RoomBgmItem)

        fun onBgmChanged(bgm: RoomBgmItem)

        fun onVolumeChanged(volume: Int)

        fun onModeChanged(mode: RoomBgmMode)

        fun onItemRemoved()

        fun onStateChanged()

        fun onStopped()
    }

    fun addListener(listener: BgmListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: BgmListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    private fun notifyBgmStarted(bgm: RoomBgmItem) {
        listeners.forEach {
            it.onBgmStarted(bgm)
        }
    }

    private fun notifyBgmChanged(bgm: RoomBgmItem) {
        listeners.forEach {
            it.onBgmChanged(bgm)
        }
    }

    private fun notifyVolumeChanged() {
        listeners.forEach {
            it.onVolumeChanged(volume)
        }
    }

    private fun notifyModeChanged() {
        listeners.forEach {
            it.onModeChanged(mode)
        }
    }

    private fun notifyItemRemoved() {
        listeners.forEach {
            it.onItemRemoved()
        }
    }

    private fun notifyStateChanged() {
        listeners.forEach {
            it.onStateChanged()
        }
    }

    private fun notifyStopped() {
        listeners.forEach {
            it.onStopped()
        }
    }

    /**
     * The SDK volume changes at once only while playing; otherwise the value is kept for the next
     * playBgm call. Listeners are told even when the value did not change.
     */
    fun setVolume(volume: Int) {
        // 改变音量
        if (this.volume != volume) {
            this.volume = volume
            if (isPlaying()) {
                RtcSdkManager.INSTANCE.changeBgmVolume(this.volume)
            }
        }
        notifyVolumeChanged()
    }

    /**
     * The mode is saved and then used only when the next track ends in tick().
     */
    fun setMode(mode: RoomBgmMode) {
        this.mode = mode
        save()
        notifyModeChanged()
    }

    /**
     * 修改播放列表时调用，如果修改列表会影响正在播放的bgm 则应当在回掉中停止
     */
    fun updatePlayList(list: ArrayList<RoomBgmItem>?) {

        // With a null or empty list, playback stops if a thread exists, and listeners get
        // onStopped only if it was actually playing.
        if (list == null || list.isEmpty()) {
            val stop = playerThread != null
            if (stop) {
                stopPlayer(true, isPlaying())
            }
            currentBgm = null
            position = 0
            setPlayList(list)
            return
        }

        var stop = false
        // If the current track's playPath is still in the new list, only the list is replaced and
        // playback continues; the return leaves updatePlayList entirely.
        val finished = currentBgm?.let {
            run {
                // 正在播放
                list.forEach { item ->
                    if (item.playPath == it.playPath) {
                        // 不影响
                        setPlayList(list)
                        return
                    }
                }
                // 影响了
                if (isPlaying()) {
                    // If the current track is not in the new list, playback stops with position
                    // reset. Once currentBgm is cleared, setPlayList selects the new first item.
                    stopPlayer(true, false)
                    stop = true
                }
                position = 0
                this.currentBgm = null
                setPlayList(list)
            }

        }

        // finished is null only when there was no currentBgm, because the run block otherwise
        // yields Unit.
        if (finished == null) {
            // 没有正在播放
            if (isPlaying()) {
                stopPlayer(true, false)
                stop = true
            }
            position = 0
            this.currentBgm = null
            setPlayList(list)
        }

        // Playback restarts on the new first item only if it was running before the change.
        if (stop) {
            restartPlayer()
        }


    }

    /**
     * The given list is copied in; if there is no current track, the first entry becomes current.
     * currentBgm is not checked against the new contents here.
     */
    fun setPlayList(list: ArrayList<RoomBgmItem>?) {
        playList.clear()
        if (list != null) {
            playList.addAll(list)
        }
        if (playList.isNotEmpty() && currentBgm == null) {
            currentBgm = playList[0]
        }
        notifyStateChanged()
        save()
    }

    /**
     * If the bgm is not found or is already first, index stays 0 and nothing changes. For example,
     * moveUp(C) on [A,B,C] gives [A,C,B].
     */
    fun moveUp(bgm: RoomBgmItem) {
        var index = 0
        val size = playList.size - 1
        for (i in 0..size) {
            if (bgm.playPath == playList[i].playPath) {
                index = i
                break
            }
        }
        if (index > 0) {
            val tmp = playList[index - 1]
            playList[index - 1] = playList[index]
            playList[index] = tmp
            notifyStateChanged()
            save()
        }
    }

    /**
     * This only looks up a track and does not change currentBgm. If the current playPath is not in
     * the list, index stays 0 and the result wraps to the last entry.
     */
    fun prevItem(): RoomBgmItem? {
        val bgm = currentBgm
        if (bgm == null) {
            // 找第一首
            return if (playList.isNotEmpty()) {
                playList[0]
            } else {
                null
            }
        }
        // 上一首
        if (playList.isNotEmpty()) {
            var index = 0
            loop@ for ((it, item) in playList.withIndex()) {
                if (bgm.playPath == item.playPath) {
                    index = it
                    break@loop
                }
            }

            if (index > 0) {
                return playList[index - 1]
            } else {
                // 第一首的上一首是最后一首
                return playList[playList.size - 1]
            }
        }

        return null
    }

    /**
     * This does not change currentBgm. If the current playPath is missing, index stays 0, so with
     * [A,B,C] the result is B.
     */
    fun nextItem(): RoomBgmItem? {

        val bgm = currentBgm
        if (bgm == null) {
            // 找第一首
            return if (playList.isNotEmpty()) {
                playList[0]
            } else {
                null
            }
        }
        // 下一首
        if (playList.isNotEmpty()) {
            var index = 0
            loop@ for ((it, item) in playList.withIndex()) {
                if (bgm.playPath == item.playPath) {
                    index = it
                    break@loop
                }
            }

            if (index < playList.size - 1) {
                return playList[index + 1]
            } else {
                // 最后一首的下一首是第一首
                return playList[0]
            }
        }

        return null
    }

    /**
     * Any existing thread is always quit first. A new one is started only when log is true and the
     * SDK is not remote-muted, and it plays currentBgm from the current position.
     */
    private fun restartPlayer(log: Boolean = true) {
        // 移除回调
        playerThread?.quit()
        playerThread = null

        if (currentBgm == null) {
            INSTANCE.notifyStateChanged()
            return
        }


        if (log && !RtcSdkManager.INSTANCE.isRemoteMute()) {
            val player = PlayerThread()
            player.start()
            player.postPlay()
            playerThread = player
        } else {
            // The old thread was already cleared above, so this only stops SDK audio and does not
            // send onStopped.
            stopPlayer(false, true)
            notifyStateChanged()
        }
    }

    /**
     * With notify true, position goes back to 0 so the next play starts at the beginning; with
     * notify false, it is kept for a resume. onStopped fires only when notifyReset is true and a
     * thread was running.
     */
    fun stopPlayer(notify: Boolean, notifyReset: Boolean) {
        // stop play
        RtcSdkManager.INSTANCE.stopBgm()
        playerThread?.let {
            run {
                it.quit()
                playerThread = null

                if (notifyReset) {
                    notifyStopped()
                }
            }
        }

        if (notify) {
            position = 0
        }
    }

    /**
     * 点击播放bgm
     */
    fun playBgm(bgmItem: RoomBgmItem?, log: Boolean, isQueue: Boolean = false) {
        // Playing requires the user to be on a seat and not remote-muted; otherwise listeners get
        // onStopped and nothing starts.
        if (!RoomUserStatus.INSTANCE.onSeat) {
            ToastUtils.showText(AppContext.getApp().getString(R.string.crs_not_in_mic))
            notifyStopped()
            return
        }

        if (RtcSdkManager.INSTANCE.isRemoteMute()) {
            ToastUtils.showShortToast(R.string.crs_mute_status)
            notifyStopped()
            return
        }

        if (playList.isEmpty()) {
            // play list is empty
            if (isPlaying()) {
                stopPlayer(true, true)
                notifyStateChanged()
            }
            position = 0
            currentBgm = null
            return
        }

        // A given item plays only if its playPath matches a list entry. If it is the track already
        // playing, it restarts from its current position only when isQueue is true.
        bgmItem?.let {
            for (item in playList) {
                if (item.playPath == it.playPath) {

                    if (currentBgm?.playPath == it.playPath && isPlaying()) {
                        // 同一首歌
                        if (isQueue) {
                            restartPlayer(log)
                        }
                        continue
                    }
                    if (isPlaying()) {
                        stopPlayer(true, false)
                    }
                    currentBgm = it
                    position = 0
                    restartPlayer(log)
                }

            }
            return
        }

        // 查找currentBgm
        if (currentBgm == null) {
            // first
            if (isPlaying()) {
                stopPlayer(true, false)
            }
            currentBgm = playList[0]
            position = 0
            restartPlayer(log)
        } else {
            if (isPlaying() && !isQueue) {
                // just ignore
            } else {
                restartPlayer(log)
            }
        }


    }

    /**
     * Only the first entry with a matching playPath is removed, and the list is saved at once. If
     * it was the current track, the entry now at the same index becomes current, or the first
     * entry if it was last; for example, removing current C from [A,B,C] selects A.
     */
    fun removeFromPlayList(playBgm: RoomBgmItem) {
        loop@ for ((it, item) in playList.withIndex()) {
            if (playBgm.playPath == item.playPath) {
                playList.removeAt(it)
                save()

                if (currentBgm?.playPath == item.playPath) {
                    if (playList.isEmpty()) {
                        position = 0
                        currentBgm = null
                        stopPlayer(true, true)
                    } else {
                        position = 0
                        currentBgm = if (it >= playList.size) {
                            playList[0]
                        } else {
                            playList[it]
                        }
                        // isPlaying() is passed as log, so a player that had stopped gets a new
                        // current track but no new thread.
                        restartPlayer(isPlaying())
                    }
                }

                notifyItemRemoved()
                break@loop
            }

        }
    }

    /**
     * Missing or unparsable preferences leave an empty list, no current track and LOOP mode,
     * because parse exceptions are caught and ignored. When a list loads, its first entry becomes
     * current and position starts at 0.
     */
    private fun load() {
        val playListJson = PrefsUtils.getPrefString(AppContext.getApp(), "room_bgm", "playlist", null)
        playList.clear()
        currentBgm = null
        position = 0
        if (!TextUtils.isEmpty(playListJson)) {
            try {
                val typeToken = PlayListTypeToken()
                val list: List<RoomBgmItem> = gsonRead.fromJson(playListJson, typeToken.type)
                if (list.isNotEmpty()) {
                    playList.addAll(list)
                    currentBgm = playList[0]
                }
            } catch (e: Exception) {

            }
        }

        val playMode = PrefsUtils.getPrefString(AppContext.getApp(), "room_bgm", "playmode", null)
        mode = RoomBgmMode.LOOP
        if (!TextUtils.isEmpty(playMode)) {
            try {
                mode = gsonRead.fromJson(playMode, RoomBgmMode::class.java)
            } catch (e: Exception) {

            }
        }

    }

    private fun save() {
        // Every save writes both the playlist and the mode. androidx edit applies the changes
        // without committing them synchronously.
        val sp = AppContext.getApp().getSharedPreferences("room_bgm", Context.MODE_PRIVATE)
        sp.edit {
            putString("playlist", gsonSave.toJson(playList))
            putString("playmode", gsonSave.toJson(mode))
        }
    }

    fun isPlaying(): Boolean {
        // This is true only while a PlayerThread exists and has not been quit.
        return playerThread?.running == true
    }
}
