package coroutines

import app.internal.Logger

/**
 * Handler node that belongs to a [job]. Disposing it clears the job's state
 * when this node is that state, or unlinks the node otherwise.
 */
abstract class JobNode : LinkedListNode(), Disposable, IncompleteState {
    final override fun isActive(): Boolean = true

    final override fun getCancelHandler(): HandlerList? = null

    /**
     * If the job's state is this node alone, it is swapped for the empty state. If the state holds
     * a list of cancel handlers, this node is removed from that list.
     */
    final override fun unlink(){
        val owner = job
        while (true) {
            val state = owner.currentState()
            if (state !is JobNode) {
                if (state is IncompleteState && state.getCancelHandler() != null) {
                    remove()
                }
                return
            }
            // Another single node is the state, so this node is not linked anywhere.
            if (state !== this) {
                break
            }
            val empty = Logger.EMPTY_STATE
            var swapped: Boolean
            while (true) {
                val updater = JobList.STATE_UPDATER
                // The swap is retried while the state is still this node. If the state changed,
                // the outer loop reads it again.
                if (updater.compareAndSet(owner, state, empty)) {
                    swapped = true
                    break
                }
                if (updater.get(owner) !== state) {
                    swapped = false
                    break
                }
            }
            if (swapped) {
                return
            }
        }
    }


    // Instances of JobNode compare by identity
    final override fun toString(): String = "${javaClass.simpleName}@${DebugUtil.hexAddress(this)}" + "[job@${DebugUtil.hexAddress(job)}]"

    /**
     * Must be set before unlink or toString, or lateinit throws.
     */
    lateinit var job: JobList
}
