/*
 * Downloads a game archive through the system DownloadManager and then verifies it. updateGame
 * names the file ludo_<vs>.zip, removes any earlier task stored under that name, and calls
 * startDownload, which registers UpReceiver, enqueues the request and saves the task id. When the
 * receiver reports completion, checkStatus queries the task, renames the file to the expected name
 * if it differs, and calls checkSum, which compares its MD5 with upGame.md. The singleton's
 * upGame, taskId, startTime and listener are shared by all these steps, and results reach the
 * listener only if setListener was called first.
 */
package com.common.data.game.up

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import app.context.AppContext
import app.context.FileNameUtils
import app.context.Logger
import app.context.Logger.d
import app.context.SpUtils
import com.common.data.game.data.UpGame
import app.permission.PermissionChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class UpManager private constructor() {

    /**
     * Checked only on API 23 and above; a missing permission ends startDownload with "permission".
     */
    private val permissions = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
    private var downloadManager: DownloadManager? = null
    private var listener: UpListener? = null
    private var upGame: UpGame? = null
    private var receiver: UpReceiver? = null
    /**
     * Id of the current download; checkStatus ignores completion broadcasts for any other id.
     */
    private var taskId: Long = 0
    /**
     * Holds seconds since epoch at enqueue, then checkSum turns it into elapsed seconds, e.g.
     * enqueued at 1000 and verified at 1042 gives 42.
     */
    private var startTime: Long = 0

    companion object {
        /**
         * One shared instance, so UpReceiver and callers see the same download state.
         */
        val instance: UpManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { UpManager() }
    }

    //校验md5
    fun checkSum() {
        // Needs upGame and its fileName, both set by updateGame.
        if (upGame == null || TextUtils.isEmpty(upGame!!.fileName)) {
            listener?.onError("md5_target_null")
            return
        }
        // Same "game" directory that startDownload passes to setDestinationInExternalFilesDir.
        val file = File(AppContext.getAppContext().getExternalFilesDir("game"), upGame!!.fileName)
        if (!file.exists()) {
            d("dlmu", "checkSum file no exist!!!")
            listener?.onError("md5_file_no_exist")
            return
        }
        val md5 = FileNameUtils.getFileMD5String(file)
        // Case-insensitive, so a difference only in hex letter case still matches.
        if (upGame!!.md.equals(md5, ignoreCase = true)) {
            val spUtils = SpUtils.getDefault()
            // Drops the stored task id so a later updateGame for this version does not remove the
            // finished download.
            spUtils.remove(upGame!!.fileName)
            // The version save, elapsed time and success callback run on the main thread, while
            // checkSum itself may run on the receiver's IO coroutine.
            GlobalScope.launch(Dispatchers.Main) {
                SpUtils.getDefault().putString("game_ver", upGame!!.vs)
                // After this, getStartTime returns a duration, not a timestamp.
                startTime = (System.currentTimeMillis() / 1000) - startTime
                listener?.onSuccess(upGame)
            }
        } else {
            d("dlmu", "checkSum md5 error!!! " + upGame!!.md + " and " + md5)
            listener?.onError("md5")
        }
    }


    //状态检测
    fun checkStatus(id: Long) {
        // May still be null here if startDownload has not run in this instance.
        if (downloadManager == null) {
            downloadManager = AppContext.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }
        // Broadcasts for other downloads, or the -1 and 0 ids the receiver can pass, stop here
        // while taskId is set.
        if (id != taskId) {
            Logger.d("dlmu", "checkStatus id=" + id + " taskId=" + taskId)
            return
        }
        val query = DownloadManager.Query()
        query.setFilterById(taskId)
        val cursor = downloadManager!!.query(query)
        // An empty cursor, such as for a removed task, just closes with no callback.
        if (cursor.moveToFirst()) {
            val status_index = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            val localFile_index = cursor.getColumnIndex("local_uri")
            val status = cursor.getInt(status_index)
            val localFile = cursor.getString(localFile_index)
            d("dlmu", " uri:$localFile")
            // Only failed and successful statuses act; pending, running or paused close the cursor
            // with no callback.
            when (status) {
                DownloadManager.STATUS_FAILED -> {
                    d("dlmu", "STATUS_FAILED")
                    listener?.onError("download_fail")
                }
                DownloadManager.STATUS_SUCCESSFUL -> {
                    d("dlmu", "STATUS_SUCCESSFUL")
                    if (!TextUtils.isEmpty(localFile) && upGame != null) {
                        try {
                            // Takes the URI tail from "ludo_<vs>", e.g. ".../game/ludo_3-1.zip"
                            // gives "ludo_3-1.zip", which differs from "ludo_3.zip" and is
                            // renamed; if the prefix is absent, indexOf gives -1, substring throws
                            // and the catch reports it.
                            var substring = localFile.substring(localFile.indexOf("ludo_" + upGame!!.vs))
                            Logger.d("dlmu", "substring:$substring")
                            if (substring != upGame!!.fileName) {
                                var sourceFile = File(AppContext.getAppContext().getExternalFilesDir("game"), substring)
                                val targetFile = File(AppContext.getAppContext().getExternalFilesDir("game"), upGame!!.fileName)
                                // A missing source, a failed rename or a missing target all report
                                // "rename_fail"; the cursor is closed here because of the early
                                // return.
                                if (!sourceFile.exists() || !sourceFile.renameTo(targetFile) || !targetFile.exists()) {
                                    d("dlmu_ludo", "rename error return!!!")
                                    listener?.onError("rename_fail")
                                    cursor.close()
                                    return
                                }
                            }
                            // Runs the MD5 check on the current thread.
                            checkSum()
                        } catch (e: Exception) {
                            d("dlmu_ludo", e.message)
                            listener?.onError("success_exception")
                        }
                    }
                }
            }
        }
        cursor.close()
    }

    //注册广播
    fun registerDownloadReceiver() {
        // Registers once per singleton; later calls reuse the existing receiver.
        if (null == receiver) {
            receiver = UpReceiver()
            val filter = IntentFilter()
            filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            AppContext.getAppContext().registerReceiver(receiver, filter)
        }
    }

    //下载
    fun startDownload(url: String, name: String) {
        // Returns silently, with no listener callback.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return
        }
        var hasPermission = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermission = PermissionChecker.hasPermissions(AppContext.getAppContext(), permissions)
        }
        if (!hasPermission) {
            listener?.onError("permission")
            return
        }
        var request = DownloadManager.Request(Uri.parse(url))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setDestinationInExternalFilesDir(AppContext.getAppContext(), "game", name)
        if (downloadManager == null)
            downloadManager = AppContext.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        if (null == downloadManager) {
            listener?.onError("downloadManager_null")
            return
        }
        // Registered before enqueue so the completion broadcast is not missed.
        registerDownloadReceiver()
        taskId = downloadManager!!.enqueue(request)
        // Stored under the file name so updateGame can remove this task for the same version
        // later.
        SpUtils.getDefault().putLong(name, taskId)
        d("dlmu", "enqueue:" + taskId + "  name:" + name + " url:" + url)
        startTime = System.currentTimeMillis() / 1000
    }

    fun updateGame(upGame: UpGame) {
        d("dlmu", "UpManager upGame " + upGame.vs)
        // E.g. vs "3" gives "ludo_3.zip", used as file name and SpUtils key.
        val name = "ludo_" + upGame.vs + ".zip"
        val downLoadId = SpUtils.getDefault().getLong(name)
        // A positive stored id means an earlier task for this version exists and is removed before
        // re-downloading.
        if (downLoadId > 0) {
            d("dlmu", "UpManager upGame remove $downLoadId")
            downloadManager = AppContext.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager!!.remove(downLoadId)
        }
        this.upGame = upGame
        // Set before the download so checkStatus and checkSum know the expected file name.
        this.upGame!!.fileName = name
        startDownload(upGame.huu, name)
    }

    fun setListener(listener: UpListener) {
        this.listener = listener
    }

    fun getStartTime(): Long {
        return startTime
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    interface UpListener {
        fun onError(msg: String?)
        fun onSuccess(upGame: UpGame?)
    }
}
