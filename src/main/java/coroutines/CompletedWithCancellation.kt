package coroutines

/**
 * Holds no values: its result and cancellation callback are always null.
 */
class CompletedWithCancellation {
    /**
     * All instances are equal to each other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompletedWithCancellation) return false
        return true
    }

    /**
     * Always throws, so instances cannot be used as keys in hash-based collections.
     */
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String =
        "CompletedWithCancellation(result=null, onCancellation=null)"
}
