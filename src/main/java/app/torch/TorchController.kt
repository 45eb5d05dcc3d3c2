/*
 * Drives a back-facing camera's torch, with matching vibration, for blink patterns. cameraId is
 * found once at construction, and a torch callback is registered only when it is non-null. When no
 * camera matches, or the lookup throws, cameraId stays null, hasFlash is false and setTorch does
 * nothing. flashFor is the base pulse, flashShort and flashLong add a pulseDelay gap after it, and
 * the two loops call these up to three times.
 */
package app.torch

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.os.VibrationEffect
import haptics.Haptics
import kotlinx.coroutines.flow.r_2
import kotlinx.coroutines.flow.u_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import v4.v_2
import kotlin.coroutines.coroutineContext

class TorchController(context: Context) {

    /**
     * This scope uses a new SupervisorJob() combined with Dispatchers.Main.
     */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The application context is kept so that Haptics and the camera service use it.
     */
    val context: Context = context.applicationContext
    val pulseDelay: Long = 200
    @JvmField
    val vibrator = Haptics(this.context)

    @JvmField
    var job: Job? = null

    /**
     * This must be declared before cameraId, because cameraId's initializer reads it while the
     * object is being built.
     */
    private val cameraManager =
        lazy { this.context.getSystemService(Context.CAMERA_SERVICE) as CameraManager }

    /**
     * u_2.a gets false here and true for onState; setTorch calls onState.j(false) when torch
     * access fails.
     */
    @JvmField
    val offState = u_2.a(false)
    @JvmField
    val onState = u_2.a(true)
    @JvmField
    val offFlow: r_2<Boolean> = r_2(offState)
    @JvmField
    val onFlow: r_2<Boolean> = r_2(onState)

    /**
     * This is true exactly when a camera was found, and Java sees its getter as isAvailable.
     */
    @get:JvmName("isAvailable")
    val hasFlash: Boolean
        get() = cameraId != null

    // First back-facing camera that has a flash, or null.
    @JvmField
    val cameraId: String? =
        try {
            // find returns the first match in cameraIdList order, or null.
            cameraManager.value.cameraIdList.find {
                val characteristics = cameraManager.value.getCameraCharacteristics(it)
                val flashAvailable = characteristics[CameraCharacteristics.FLASH_INFO_AVAILABLE]
                val facing = characteristics[CameraCharacteristics.LENS_FACING]
                // Comparing with == true makes a missing flash entry count as no flash.
                flashAvailable == true && facing == CameraMetadata.LENS_FACING_BACK
            }
        } catch (e: Exception) {
            null
        }

    init {
        // The callback gets a null handler, and any exception from registering it is ignored.
        if (cameraId != null) {
            try {
                cameraManager.value.registerTorchCallback(
                    TorchCallbackImpl(this),
                    null
                )
            } catch (e: Exception) { // empty catch
            }
        }
    }

    /**
     * The call does nothing when cameraId is null; value true requests on and false requests off.
     */
    fun setTorch(value: Boolean) {
        cameraId?.let {
            try {
                cameraManager.value.setTorchMode(it, value)
            } catch (e: CameraAccessException) {
                onState.j(false)
            } catch (e: Exception) { // empty catch
            }
        }
    }

    @JvmName("longBlinkLoop")
    internal suspend fun longBlinkLoop() {
        // This flashes at most three times; return ends the whole loop as soon as v_2.k gives
        // false.
        repeat(3) {
            if (!v_2.k(coroutineContext)) {
                return
            }
            flashLong()
        }
    }

    @JvmName("shortBlinkLoop")
    internal suspend fun shortBlinkLoop() {
        repeat(3) {
            if (!v_2.k(coroutineContext)) return
            flashShort()
        }
    }

    /**
     * The torch goes on before the vibration starts and off only after v_2.d(ms), so both cover
     * the same span.
     */
    @JvmName("flashFor")
    internal suspend fun flashFor(ms: Long) {
        if (!v_2.k(coroutineContext)) return
        setTorch(true)
        if (vibrator.canVibrate(true)) {
            // The amplitude -1 is VibrationEffect.DEFAULT_AMPLITUDE.
            val effect = VibrationEffect.createOneShot(ms, -1)
            vibrator.vibrate(
                effect,
                true
            )
        }
        v_2.d(ms)
        setTorch(false)
    }

    @JvmName("flashLong")
    internal suspend fun flashLong() {
        // For pulseDelay 200 this is a 600 ms flash followed by a wait argument of 200, while
        // flashShort uses 200 and 200.
        flashFor(pulseDelay * 3)
        v_2.d(pulseDelay)
    }

    @JvmName("flashShort")
    internal suspend fun flashShort() {
        flashFor(pulseDelay)
        v_2.d(pulseDelay)
    }
}
