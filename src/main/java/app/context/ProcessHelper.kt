package app.context

import android.app.Application
import android.os.Build
import android.os.Process
import java.io.File

/**
 * Which of the app's processes this is: the main one (named as the package), the game process
 * (":game", Cocos game rooms) or the sync process (":sync", the keep-alive sync account).
 */
object ProcessHelper {
    @JvmField
    val instance: ProcessHelper = this

    @JvmField
    val Companion: ProcessHelper = this

    private var packageName = ""
    private var processName = ""

    @JvmStatic
    fun init(app: Application) {
        packageName = app.packageName
        processName = if (Build.VERSION.SDK_INT >= 28) {
            Application.getProcessName() ?: packageName
        } else {
            try {
                File("/proc/" + Process.myPid() + "/cmdline").readText().trim { it <= ' ' }
            } catch (e: Exception) {
                packageName
            }
        }
    }

    @JvmStatic
    fun getProcessName(): String = processName

    @JvmStatic
    fun getCurrentProcessName(): String = processName

    @JvmStatic
    fun currentProcess(): String = processName

    @JvmStatic
    fun isMainProcess(): Boolean = processName.isEmpty() || processName == packageName

    @JvmStatic
    fun isGameProcess(): Boolean = processName.endsWith(":game")

    @JvmStatic
    fun isSyncProcess(): Boolean = processName.endsWith(":sync")
}
