/*
 * Carries a token response's log store, project, credentials, endpoint and server timestamp.
 * utcToLocal fills expireTime as epoch milliseconds and diffTime as the device clock minus the
 * server clock, and both stay 0 until it runs.
 */
package com.dallenia.stat.aliyun

import app.context.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class TokenData(
    val logstore: String,
    val logProject: String,
    val credentials: Credentials,
    val endpoint: String,
    val serverTimestamp: Long
) {
    //过期时间
    var expireTime = 0L

    //服务器时间离设备时间差
    var diffTime = 0L

    fun utcToLocal() {
        val utcFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        var gpsUTCDate: Date? = null
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")
        try {
            gpsUTCDate = utcFormat.parse(credentials.expiration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A parse failure leaves expireTime at 0.
        expireTime = (gpsUTCDate?.time ?: 0L)
        // A device time of 1,000,500 and a server time of 1,000,000 give 500.
        diffTime = System.currentTimeMillis() - serverTimestamp
        Logger.d("StatManager", "expireTime = $expireTime , serverTimestamp = $serverTimestamp ,diffTime = $diffTime")
    }
}
