/*
 * Forwards app broadcasts to its AliyunStatManager: a stat action adds a StatEntity, a report
 * action flushes, and a common-param action updates one key. register must run before any of these
 * broadcasts can arrive, and the companion instance supplies one shared receiver.
 */
package com.dallenia.stat.aliyun

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import app.context.AppContext
import com.dallenia.stat.StatEntity
import kotlin.LazyThreadSafetyMode

class StatReportReceiver : BroadcastReceiver() {
    val statManager = AliyunStatManager()

    fun register() {
        val filter = IntentFilter()
        filter.addAction("com.dallenia.star.stat")
        filter.addAction("com.dallenia.star.stat.common.param")
        filter.addAction("com.dallenia.star.stat.report")
        // On API 33 and later, RECEIVER_NOT_EXPORTED limits delivery to this app's own broadcasts;
        // older versions register without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContext.getContext().registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            AppContext.getContext().registerReceiver(this, filter)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (null == intent) {
            return
        }
        if (TextUtils.equals(intent?.action, "com.dallenia.star.stat")) {
            //新增统计数据
            intent?.getParcelableExtra<StatEntity>("statEntity")?.let {
                // Entities with empty params are dropped.
                if (!it.params.isEmpty()) {
                    statManager.addStatEntity(it)
                }
            }
        } else if (TextUtils.equals(intent?.action, "com.dallenia.star.stat.report")) {
            //立即进行上报
            statManager.flush()
        } else if (TextUtils.equals(intent?.action, "com.dallenia.star.stat.common.param")) {
            val key = intent?.getStringExtra("key")
            val value = intent?.getStringExtra("value")
            // A null or empty key is skipped; a null value is still passed on.
            if (!TextUtils.isEmpty(key)) {
                statManager.updateCommonParam(key ?: "", value)
            }
        }
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first accesses build just one receiver.
         */
        val instance: StatReportReceiver by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
            StatReportReceiver()
        }
    }
}
