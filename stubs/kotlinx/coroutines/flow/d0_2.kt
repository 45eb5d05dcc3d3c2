// Stub: kotlinx's MutableStateFlow under a short name, value as i() and setting it as j(v) (README, stubs/).
package kotlinx.coroutines.flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class d0_2<T>(private val flow: MutableStateFlow<T>) : MutableStateFlow<T> by flow, b0<T> {
    fun j(value: T) {
        flow.value = value
    }
}
