/*
 * A base dispatcher that keeps a lazily created deque of tasks. enqueue appends to the deque, and
 * processNextEvent runs one task from its head. A packed use count tracks users, and shutdown runs
 * once the count drops to zero or below after any blocking use was recorded.
 */
package app.coroutines2

import kotlin.collections.ArrayDeque as ArrayQueue
import java.lang.Runnable as QueuedTask
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher as EventLoopBase

public abstract class EventLoop : EventLoopBase() {
	@JvmField public var useCount: Long = 0L
	@JvmField public var hasBlockingUse: Boolean = false
	@JvmField public var queue: ArrayQueue<QueuedTask>? = null
	
	public fun decrementUseCount() {
		// Removes one unconfined unit. With 2 blocking uses and 1 unconfined use, the count is
		// 4294967298, and this leaves 2, so shutdown does not run.
		useCount -= 4294967296L
		if (useCount <= 0L && hasBlockingUse) {
			shutdown()
		}
	}
	
	public fun enqueue(task: QueuedTask) {
		val queue = queue ?: ArrayQueue<QueuedTask>().also { this.queue = it }
		queue.addLast(task)
	}
	
	abstract fun getThread(): Thread
	
	public fun incrementUseCount(unconfined: Boolean) {
		// Unconfined uses are counted in the upper 32 bits
		useCount += if (unconfined) 4294967296L else 1L
		if (!unconfined) {
			hasBlockingUse = true
		}
	}
	
	/**
	 * Returns false when no queue exists yet or the queue is empty. Otherwise it runs exactly one
	 * task on the calling thread.
	 */
	public fun processNextEvent(): Boolean {
		val queue = queue ?: return false
		val task = queue.removeFirstOrNull() ?: return false
		task.run()
		return true
	}
	
	public open fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
		DefaultExecutor.scheduleResumeAfterDelay(timeMillis, continuation)
	}
	
	protected abstract fun shutdown()
}
