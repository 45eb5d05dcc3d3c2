// Stub: kotlinx's SharingStarted under a short name, WhileSubscribed() (README, stubs/).
package kotlinx.coroutines.flow

class a0_2 : SharingStarted by SharingStarted.WhileSubscribed()
