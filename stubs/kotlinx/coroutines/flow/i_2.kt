// Stub: kotlinx's combine of three flows with a 3-argument suspend transform, under a short name (README, stubs/).
package kotlinx.coroutines.flow

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class i_2<R>(flows: Array<out Flow<*>>, transform: Function4<*, *, *, *, *>, defaults: Int) :
    Flow<R> by combine(flows[0], flows[1], flows[2], transform as suspend (Any?, Any?, Any?) -> R)
