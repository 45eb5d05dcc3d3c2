// Stub: kotlinx's Flow under a short name (README, stubs/).
package kotlinx.coroutines.flow

interface f<T> : Flow<T>
