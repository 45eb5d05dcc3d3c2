// Stub: kotlinx's coroutine builders under a short name (README, stubs/): a is CoroutineScope(context).
package app.coroutines2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.d_2
import kotlin.coroutines.CoroutineContext

object v_2 {
    @JvmStatic
    fun a(context: CoroutineContext): d_2 = d_2(CoroutineScope(context))
}
