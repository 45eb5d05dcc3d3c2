/*
 * Polls either RAM or internal data-storage figures once per second on an IO coroutine and
 * publishes them as formatted strings through state flows. The init block restores the selected
 * memory type from shared preferences. setMonitoring starts or cancels the polling job, and
 * refresh chooses the update routine from the current type. Both routines write the same three
 * flows, and the meaning of the third flow depends on the type.
 */
package app.monitor

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MemoryMonitor(context: Context) {
    @JvmField val appContext: Context = context.applicationContext
    /**
     * SupervisorJob keeps a failed child from cancelling the whole scope, so polling can be
     * launched again later.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val activityManager =
        appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    private val memoryInfo = ActivityManager.MemoryInfo()

    @JvmField val _memoryTypeState = MutableStateFlow(MemoryType.RAM)
    val memoryTypeState: StateFlow<MemoryType> = _memoryTypeState.asStateFlow()

    private val _usedState = MutableStateFlow("")
    val usedState: StateFlow<String> = _usedState.asStateFlow()

    private val _totalState = MutableStateFlow("")
    val totalState: StateFlow<String> = _totalState.asStateFlow()

    private val _percentState = MutableStateFlow("")
    val percentState: StateFlow<String> = _percentState.asStateFlow()

    private var monitorJob: Job? = null
    private var isMonitoring = false

    init {
        val savedString = appContext.getSharedPreferences("memory_prefs", Context.MODE_PRIVATE)
            .getString("current_state", MemoryType.RAM.name)
        // valueOf throws on an unknown name, and the non-null assertion throws on a null string;
        // runCatching turns either case into RAM.
        val saved = runCatching { MemoryType.valueOf(savedString!!) }.getOrDefault(MemoryType.RAM)
        _memoryTypeState.value = saved
    }

    fun setMonitoring(monitoring: Boolean) {
        // A repeated call with the same flag returns early, so a second polling loop is never
        // launched.
        if (isMonitoring == monitoring) return
        isMonitoring = monitoring

        if (!monitoring) {
            monitorJob?.cancel()
            monitorJob = null
            return
        }

        if (monitorJob?.isActive != true) {
            // The first refresh runs at once, then one runs every second; delay is where
            // cancellation takes effect.
            monitorJob = scope.launch {
                refresh()
                while (isActive) {
                    delay(1000)
                    refresh()
                }
            }
        }
    }

    fun refresh() {
        try {
            when (_memoryTypeState.value) {
                MemoryType.RAM -> updateRam()
                MemoryType.STORAGE -> updateDisk()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateRam() {
        // The same MemoryInfo object is overwritten on each call rather than allocated anew.
        activityManager.getMemoryInfo(memoryInfo)
        val total = memoryInfo.totalMem
        val available = memoryInfo.availMem
        val used = total - available
        // With 8 GiB total and 2 GiB available, used is 6 GiB and the result is 6*100/8 = 75;
        // integer division truncates.
        val percent = ((used * 100L) / total).toInt()

        _usedState.value = Formatter.formatShortFileSize(appContext, used)
        _totalState.value = Formatter.formatShortFileSize(appContext, total)
        _percentState.value = "$percent%"
    }

    private fun updateDisk() {
        val stat = StatFs(Environment.getDataDirectory().path)
        // Sizes are in bytes; the available count covers only the blocks that apps may use.
        val total = stat.blockCountLong * stat.blockSizeLong
        val available = stat.availableBlocksLong * stat.blockSizeLong
        val used = total - available

        _usedState.value = Formatter.formatShortFileSize(appContext, used)
        _totalState.value = Formatter.formatShortFileSize(appContext, total)
        // For disk storage the third value holds the free space instead of a percentage
        _percentState.value = Formatter.formatShortFileSize(appContext, available)
    }
}
