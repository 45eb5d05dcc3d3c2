// Stub: kotlinx's read-only StateFlow view (asStateFlow) under a short name; a is the flow it shows (README, stubs/).
package kotlinx.coroutines.flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class r_2<T>(@JvmField val a: b0<T>) : b0<T> by a
