/*
 * Keeps a fixed-capacity stack of reusable instances. acquire pops the most recently released
 * object, or returns null when the pool is empty. The release methods push an instance unless the
 * pool is full.
 */
package app.util

open class SimplePool<T : Any>(maxPoolSize: Int = 256) {

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
    }

    private val pool = arrayOfNulls<Any>(maxPoolSize)
    private var size = 0

    open fun acquire(): T? = if (size > 0) {
        val index = size - 1
        val any = pool[index]
        // Clearing the slot stops the pool from holding a reference to an instance it has handed
        // out.
        pool[index] = null
        size--
        @Suppress("UNCHECKED_CAST")
        any as T
    } else null

    open fun release(instance: T) {
        // When the pool is full, the instance is dropped without notice.
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }

    open fun releaseIfNotPooled(instance: T): Boolean {
        // A linear identity scan throws IllegalStateException on a double release. After that,
        // false means the pool was full.
        check((0 until size).none { pool[it] === instance }) { "Already in the pool!" }
        return if (size < pool.size) {
            pool[size] = instance
            size++
            true
        } else false
    }
}
