// Stub: kotlinx's Dispatchers under a short name, Default as a (README, stubs/).
package app.coroutines2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object c0_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}
