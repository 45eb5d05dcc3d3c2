// Stub: kotlinx's StateFlow under a short name, its value as i() (README, stubs/).
package kotlinx.coroutines.flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface b0<T> : StateFlow<T> {
    fun i(): T = value
}
