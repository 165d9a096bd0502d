/*
 * Event-loop dispatcher base that queues dispatched tasks in a growable circular array and counts
 * the users that hold the loop. runNextTask pops and runs one task per call. The use counter calls
 * shutdown once an unconfined release brings it to zero or below, but only after a user that is
 * not unconfined has registered.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.internal.ArrayQueue

abstract class EventLoopBase: CoroutineDispatcher() {
    // unconfined users are counted in steps of 1 shl 32, others in steps of 1
    @JvmField
    var useCount = 0L
    @JvmField
    var isCounterNonDaemon = false
    @JvmField
    var taskQueue: ArrayQueue<DispatchedTask<*>>? = null

    fun enqueueTask(task: DispatchedTask<*>) {
        var queue = taskQueue
        if (queue == null) {
            queue = ArrayQueue()
            taskQueue = queue
        }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // The and-mask wraps the index, which assumes a power-of-two array length; doubling keeps
        // that.
        val newTail = (elements.size - 1) and (tail + 1)
        queue.tail = newTail
        val head = queue.head
        if (newTail == head) {
            // queue is full: double the array and unroll it from index 0
            val size = elements.size
            // With length 4 and head 2, slots 2..3 move to 0..1 and slots 0..1 to 2..3, so head
            // becomes 0 and tail 4.
            val grown = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(grown, 0, head)
            val current = queue.elements
            val currentHead = queue.head
            current.copyInto(grown, current.size - currentHead, 0, currentHead)
            queue.elements = grown
            queue.head = 0
            queue.tail = size
        }
    }

    fun runNextTask(): Boolean {
        val queue = taskQueue ?: return false
        val head = queue.head
        val tail = queue.tail
        var first: Any? = null
        if (head != tail) {
            val elements = queue.elements
            first = elements[head]
            // Clearing the slot drops the queue's reference to the task before it runs.
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            if (first == null) {
                throw NullPointerException("null cannot be cast to non-null type T of kotlinx.coroutines.internal.ArrayQueue")
            }
        }
        val task = first as DispatchedTask<*>? ?: return false
        task.run()
        return true
    }

    fun decrementUseCount() {
        useCount -= 1L shl 32
        if (useCount > 0L) return
        if (isCounterNonDaemon) shutdown()
    }

    fun incrementUseCount(unconfined: Boolean = false) {
        useCount += if (unconfined) 1L shl 32 else 1
        if (!unconfined) isCounterNonDaemon = true
    }

    open fun shutdown() {}
}
