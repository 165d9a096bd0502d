package app.sequence

import app.internal.CoroutineStarter
import w9.Block

class BlockSequence(val block: Block) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> {
        // The iterator serves as both the block's receiver and its completion.
        val iterator = BuilderIterator<Any?>()
        // Each call to iterator starts a fresh coroutine, so the sequence can be iterated more
        // than once.
        iterator.nextStep = CoroutineStarter.createCoroutine(iterator, iterator, block)
        return iterator
    }
}
