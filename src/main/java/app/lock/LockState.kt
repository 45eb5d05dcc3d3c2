package app.lock

import android.content.ComponentName
import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.dravarel.toolkit.services.accessibility.TileAccessibilityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.d0_2
import kotlinx.coroutines.flow.r_2
import kotlinx.coroutines.flow.u_2

/**
 * Whether TileAccessibilityService is among the enabled accessibility services, kept current by an
 * observer on that secure setting.
 */
class LockState(context: Context) {
    @JvmField val appContext: Context = context.applicationContext
    @JvmField val accessibilityEnabledFlow: d0_2<Boolean> = u_2.a(isServiceEnabled())
    @JvmField val accessibilityEnabled = r_2(accessibilityEnabledFlow)
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    val settingsObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) = accessibilityEnabledFlow.j(isServiceEnabled())
    }

    init {
        appContext.contentResolver.registerContentObserver(
            Settings.Secure.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES), false, settingsObserver
        )
    }

    private fun isServiceEnabled(): Boolean {
        val services = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        val service = ComponentName(appContext, TileAccessibilityService::class.java)
        return services?.split(':')?.any { ComponentName.unflattenFromString(it) == service } == true
    }
}
