package app.coroutines2

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes delayed continuations from one daemon thread once their delay has passed.
 */
internal object DefaultExecutor {
    private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "DefaultExecutor").apply { isDaemon = true } }

    fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        executor.schedule({ continuation.resume(Unit) }, timeMillis, TimeUnit.MILLISECONDS)
    }
}
