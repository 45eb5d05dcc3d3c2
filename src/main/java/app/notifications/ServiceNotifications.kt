package app.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import com.dravarel.toolkit.R

/**
 * The one channel and the plain notification that keep a sensor tile's service in the foreground.
 */
object ServiceNotifications {
    private const val CHANNEL_ID = "sensor_tiles"
    private const val NOTIFICATION_ID = 1

    @JvmStatic
    fun createChannel(context: Context) =
        NotificationChannel(CHANNEL_ID, context.getString(R.string.sensor_channel_name), NotificationManager.IMPORTANCE_LOW)

    @JvmStatic
    fun buildNotification(context: Context): Notification =
        Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.sensor_notification_text))
            .setOngoing(true)
            .build()

    @JvmStatic
    fun startInForeground(service: Service, notification: Notification) =
        service.startForeground(NOTIFICATION_ID, notification)
}
