/*
 * Polls the sticky battery-changed broadcast once a second while active and publishes the
 * temperature in °C through a read-only StateFlow. setActive cancels the loop it is tracking
 * before starting a new one, so only one loop is tracked at a time. Turning it off leaves the last
 * reading in the flow.
 */
package thermal

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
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

/**
 * The battery temperature in °C, read once a second while active.
 */
class Ticker(context: Context) {
    private val appContext = context.applicationContext
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Holds 0 until the first successful read.
     */
    private val temperature = MutableStateFlow(0f)
    @JvmField val flow: StateFlow<Float> = temperature.asStateFlow()
    private var job: Job? = null

    fun setActive(active: Boolean) {
        job?.cancel()
        // Runs on Main; delay and isActive both stop the loop once the job is cancelled.
        job = if (active) scope.launch {
            while (isActive) {
                read()
                delay(1000)
            }
        } else null
    }

    private fun read() {
        // The sticky battery broadcast gives the temperature in tenths of a degree.
        val battery = appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return
        // A missing extra reads as 0; a broadcast value of 315 gives 31.5.
        temperature.value = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f
    }
}
