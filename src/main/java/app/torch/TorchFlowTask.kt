package app.torch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.u_2
import kotlinx.coroutines.CoroutineScope

// Variant 0 follows the controller's torch state for a holder; variant 1 collects a flow.
class TorchFlowTask(
    private val variant: Int,
    private val source: Any
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (variant == 0) {
            val holder = source as TorchHolder
            // Each onFlow value goes to a TorchStateCollector bound to this holder.
            u_2.d(
                holder.stateHolder.onFlow,
                TorchStateCollector(holder, null)
            )
        } else {
            // The cast throws if a variant-1 source is not a Flow.
            u_2.c(source as Flow<*>)
        }
    }
}
