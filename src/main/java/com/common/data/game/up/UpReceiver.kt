/*
 * Receives download-complete broadcasts and passes the download id to UpManager.checkStatus on an
 * IO coroutine.
 */
package com.common.data.game.up

import android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE
import android.app.DownloadManager.EXTRA_DOWNLOAD_ID
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.context.Logger.d
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UpReceiver : BroadcastReceiver() {
    override fun onReceive(ctx: Context?, intent: Intent?) {
        intent ?: return
        var id = 0L
        if (ACTION_DOWNLOAD_COMPLETE == intent.action) {
            // Missing extra gives -1; other actions leave 0, which matches only while taskId is
            // still 0.
            id = intent.getLongExtra(EXTRA_DOWNLOAD_ID, -1)
        }
        d("dlmu", "onReceive ${intent.action} id=$id")
        // Kept off the main thread because checkStatus queries DownloadManager and hashes the
        // file.
        GlobalScope.launch(Dispatchers.IO) { UpManager.instance.checkStatus(id) }
    }
}
