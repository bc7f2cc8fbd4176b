package app.core.base.common.context

import android.content.Context
import java.io.File

/** The app's directory for exported files: its external files dir, else its internal one. */
object FileUtils {
    fun getDir(context: Context): File? = context.getExternalFilesDir(null) ?: context.filesDir
}
