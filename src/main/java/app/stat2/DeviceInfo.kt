package app.stat2

import android.content.res.Resources
import android.os.Build

/**
 * The device facts sent with every stat log: screen size in pixels and Android version.
 */
object DeviceInfo {
    val screenSize: String
        get() {
            val metrics = Resources.getSystem().displayMetrics
            return "${metrics.widthPixels}x${metrics.heightPixels}"
        }

    val osVersion: String
        get() = Build.VERSION.RELEASE
}
