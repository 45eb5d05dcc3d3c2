/*
 * Exposes the device ringer mode, mapped to RingerMode, as a StateFlow, together with the audio
 * and notification system services. The flow starts eagerly in its own scope when the object is
 * constructed. Its broadcast receiver is registered then and stays registered until that scope
 * stops the collection.
 */
package app.ringer

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

class RingerContext(
    private val context: Context,
) {
    @JvmField val audioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @JvmField
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun readMode(): RingerMode {
        // Any ringer value other than vibrate or silent maps to NORMAL.
        return when (audioManager.ringerMode) {
            AudioManager.RINGER_MODE_VIBRATE -> RingerMode.VIBRATE
            AudioManager.RINGER_MODE_SILENT -> RingerMode.SILENT
            else -> RingerMode.NORMAL
        }
    }

    /**
     * This must be declared above ringerModeFlow, since property initializers run in order and
     * stateIn needs an initialized scope. SupervisorJob keeps a failing child from cancelling the
     * scope.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Emits the current ringer mode whenever the system reports a change.
    @JvmField
    val ringerModeFlow = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The mode is re-read from AudioManager instead of from the intent, and trySend
                // does not suspend inside the callback.
                trySend(readMode())
            }
        }
        context.registerReceiver(receiver, IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION))
        // The producer is held open here, and the receiver is unregistered once collection ends.
        awaitClose { context.unregisterReceiver(receiver) }
    }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.Eagerly, readMode())
}
