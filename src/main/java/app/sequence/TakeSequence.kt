/*
 * Lazily skips leading elements of a wrapped sequence; each iterator discards them on its first
 * hasNext or next, and drop folds extra skips into one count.
 */
package app.sequence

// Skips the first count elements of sequence.
class TakeSequence<T>(
    val sequence: Sequence<T>,
    val count: Int
) : Sequence<T>, DropSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): TakeSequence<T> {
        val newCount = count + n
        // If count + n overflows to a negative value, the skip is nested instead, e.g. count
        // Int.MAX_VALUE and n 1 wraps this in a new instance skipping 1.
        return if (newCount < 0) TakeSequence(this, n) else TakeSequence(sequence, newCount)
    }

    override fun iterator(): Iterator<T> = TakeIterator()

    private inner class TakeIterator : Iterator<T> {
        private val iterator = sequence.iterator()
        private var remaining = count

        override fun hasNext(): Boolean {
            while (remaining > 0 && iterator.hasNext()) {
                iterator.next()
                remaining--
            }

            return iterator.hasNext()
        }

        override fun next(): T {
            while (remaining > 0 && iterator.hasNext()) {
                iterator.next()
                remaining--
            }

            return iterator.next()
        }
    }
}
