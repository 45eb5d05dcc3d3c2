package app.monitor

import android.content.Context
import android.view.View
import com.dravarel.toolkit.R
import com.google.android.material.snackbar.Snackbar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MonitorTasks {
    /**
     * Writes the device's current RAM and storage use, as MemoryMonitor reads them, to a
     * text file in the app's files, and names the file on the view.
     */
    suspend fun synthesizeExportFile(context: Context, view: View) {
        val file = withContext(Dispatchers.IO) {
            // A monitor of its own reads each kind once, as the memory tile shows it.
            val monitor = MemoryMonitor(context)
            fun read(type: MemoryType): String {
                monitor._memoryTypeState.value = type
                monitor.refresh()
                return "${monitor.usedState.value} / ${monitor.totalState.value}"
            }
            File(context.filesDir, "memory_export.txt").apply {
                writeText("RAM: ${read(MemoryType.RAM)}\nStorage: ${read(MemoryType.STORAGE)}\n")
            }
        }
        Snackbar.make(view, context.getString(R.string.about_export_saved, file.name), Snackbar.LENGTH_SHORT).show()
    }
}
