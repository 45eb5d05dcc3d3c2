package app.util

/**
 * Lazily built tile dependency: the producer runs once, on the first getValue().
 */
class LazyProperty(producer: () -> Any?) : Lazy<Any?> by lazy(producer)
