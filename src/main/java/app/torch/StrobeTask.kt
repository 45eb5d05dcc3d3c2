/*
 * Runs as a suspending block on a coroutine scope in one of two modes, picked by the variant tag
 * the constructors set. Variant 0 loops short, long and short blink groups on a TorchController,
 * with waits in multiples of its pulseDelay, and its finally block hands a PulseAction to v_2.r
 * under NonCancellable. Variant 1 gets a channel from a channel-flow object for the scope and
 * passes it, with the collector, to u_2.f.
 */
package app.torch

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.u_2
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.CoroutineScope
import v4.v_2
import y4.e_2

// Variant 0 runs the strobe pattern on a torch controller; variant 1 emits a channel flow's values into a collector.
class StrobeTask private constructor
    (
    private val variant: Int,
    private val source: Any,
    private val flow: FlowCollector<Any?>? = null
) : suspend (CoroutineScope) -> Unit {

    constructor(controller: TorchController) : this(
        0,
        controller,
        null
    )

    // The collector goes into flow, which invoke dereferences with !!, so only this constructor
    // suits variant 1.
    constructor(flow: FlowCollector<Any?>, channelFlow: e_2<Any?>) : this(
        1,
        channelFlow,
        flow
    )

    override suspend fun invoke(scope: CoroutineScope) {
        if (variant == 0) {
            val controller = source as TorchController
            try {
                while (v_2.l(scope)) {
                    // For pulseDelay 200 the four wait arguments in one pass are 400, 400, 400 and
                    // 800.
                    v_2.d(controller.pulseDelay * 2)
                    controller.shortBlinkLoop()
                    v_2.d(controller.pulseDelay * 2)
                    controller.longBlinkLoop()
                    v_2.d(controller.pulseDelay * 2)
                    controller.shortBlinkLoop()
                    v_2.d(controller.pulseDelay * 4)
                }
            } finally {
                // Runs even when the strobe is cancelled.
                v_2.r(NonCancellable, PulseAction(controller, null, 0))
            }
        } else {
            // This cast is unchecked, so a wrong source type fails only when it is used.
            val channelFlow = source as e_2<Any?>
            val channel = channelFlow.f(scope)
            u_2.f(flow!!, channel, true)
        }
    }
}
