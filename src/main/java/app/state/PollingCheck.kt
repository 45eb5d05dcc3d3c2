/*
 * Holds two suspend lambdas: one that switches to Dispatchers.Default and returns Unit, and one
 * that tests whether a number is positive.
 */
package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PollingCheck {
    val run: suspend CoroutineScope.() -> Any? = {
        withContext(Dispatchers.Default) {
        }
    }

    val isPositive: suspend (Int) -> Boolean = { number -> number > 0 }
}
