// Stub: kotlinx's Dispatchers under a short name, Main as b (README, stubs/).
package v4

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object c0_2 {
    val b: CoroutineDispatcher
        get() = Dispatchers.Main
}
