package haptics

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/**
 * Vibration helper shared by the tiles and the About sheet.
 */
class Haptics(context: Context) {
    private val appContext = context.applicationContext

    /** The device vibrator, looked up on first use. */
    @JvmField
    val vibrator: Lazy<Any?> = lazy {
        if (Build.VERSION.SDK_INT >= 31) {
            appContext.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            appContext.getSystemService(Vibrator::class.java)
        }
    }

    private val device: Vibrator?
        get() = vibrator.value as Vibrator?

    /** True when vibration is wanted and the device has a vibrator. */
    fun canVibrate(enabled: Boolean): Boolean = enabled && device?.hasVibrator() == true

    fun vibrate(effect: VibrationEffect, enabled: Boolean) {
        if (canVibrate(enabled)) device?.vibrate(effect)
    }

    /** A predefined effect when one is given (0 or more), otherwise a one-shot of ms at the amplitude. */
    fun vibrate(effect: Int, amplitude: Int, ms: Long) =
        vibrate(if (effect >= 0) VibrationEffect.createPredefined(effect) else VibrationEffect.createOneShot(ms, amplitude), true)

    /** A light tick. */
    fun tick() = vibrate(VibrationEffect.EFFECT_TICK, -1, 10L)
}
