// Stub: kotlinx's flow functions under short names (README, stubs/): a MutableStateFlow, h stateIn,
// d collect with a suspend action, c collect, f emitAll.
package kotlinx.coroutines.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
object u_2 {
    @JvmStatic
    fun <T> a(value: T): d0_2<T> = d0_2(MutableStateFlow(value))

    @JvmStatic
    fun <T> h(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): r_2<T> {
        val state = flow.stateIn(scope, started, initialValue)
        return r_2(object : b0<T>, StateFlow<T> by state {})
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    suspend fun d(flow: Flow<*>, action: Function2<*, *, *>) {
        val block = action as suspend (Any?) -> Unit
        flow.collect { block(it) }
    }

    @JvmStatic
    suspend fun c(flow: Flow<*>) = flow.collect()

    @JvmStatic
    suspend fun <T> f(collector: FlowCollector<T>, channel: ReceiveChannel<T>, consume: Boolean) =
        if (consume) collector.emitAll(channel) else collector.emitAll(channel.receiveAsFlow())
}
