// Stub: kotlinx's coroutine builders under short names (README, stubs/): d delay, k isActive of a context, l isActive of a scope, r withContext.
package v4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

object v_2 {
    suspend fun d(ms: Long) = delay(ms)

    fun k(context: CoroutineContext): Boolean = context.isActive

    fun l(scope: CoroutineScope): Boolean = scope.isActive

    @Suppress("UNCHECKED_CAST")
    suspend fun r(context: CoroutineContext, block: Function2<*, *, *>): Any? =
        withContext(context, block as suspend CoroutineScope.() -> Any?)
}
