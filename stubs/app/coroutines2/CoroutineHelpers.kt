// Stub: kotlinx's launch and cancel as the files call them (README, stubs/). launch(scope, 0, block, 3)
// is the compiled form of scope.launch(block) with the default context and start.
package app.coroutines2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object CoroutineHelpers {
    /**
     * Context and defaults are ignored, unlike kotlinx's launch, which uses a passed context.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun launch(scope: CoroutineScope, context: Any?, block: Any, defaults: Int): Job =
        scope.launch(block = block as suspend CoroutineScope.() -> Unit)

    @JvmStatic
    fun cancel(scope: CoroutineScope) = scope.cancel()
}
