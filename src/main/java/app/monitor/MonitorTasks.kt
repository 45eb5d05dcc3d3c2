package app.monitor

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import android.view.View
import com.dravarel.toolkit.R
import com.google.android.material.snackbar.Snackbar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MonitorTasks {
    /**
     * Writes the device's current RAM and storage use, formatted as MemoryMonitor shows them, to a
     * text file in the app's files, and names the file on the view.
     */
    suspend fun synthesizeExportFile(context: Context, view: View) {
        val file = withContext(Dispatchers.IO) {
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            val ramUsed = memoryInfo.totalMem - memoryInfo.availMem
            val stat = StatFs(Environment.getDataDirectory().path)
            val total = stat.blockCountLong * stat.blockSizeLong
            val available = stat.availableBlocksLong * stat.blockSizeLong
            fun size(bytes: Long) = Formatter.formatShortFileSize(context, bytes)
            File(context.filesDir, "memory_export.txt").apply {
                writeText(
                    "RAM: ${size(ramUsed)} / ${size(memoryInfo.totalMem)}\n" +
                        "Storage: ${size(total - available)} / ${size(total)}\n"
                )
            }
        }
        Snackbar.make(view, context.getString(R.string.about_export_saved, file.name), Snackbar.LENGTH_SHORT).show()
    }
}
