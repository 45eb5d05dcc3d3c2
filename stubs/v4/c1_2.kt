// Stub: kotlinx's NonCancellable under a short name, as c (README, stubs/).
package v4

import kotlinx.coroutines.NonCancellable
import kotlin.coroutines.CoroutineContext

object c1_2 {
    val c: CoroutineContext = NonCancellable
}
