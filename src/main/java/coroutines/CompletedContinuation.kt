/*
 * Immutable record of a continuation result with an optional cancel handler, cancellation
 * callback, idempotentResume value and cause, each defaulting to null.
 */
package coroutines

import callbacks.Action1
import results.Done

data class CompletedContinuation(

    @JvmField
    val result: Any?,
    @JvmField
    val cancelHandler: CancelHandler? = null ,

    @JvmField
    val onCancellation: Action1<Throwable, Done>? = null ,

    @JvmField
    val idempotentResume: Any? = null,

    @JvmField
    val cancelCause: Throwable? = null
)
