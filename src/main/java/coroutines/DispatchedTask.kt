/*
 * Resumes a coroutine continuation from a scheduler task. run installs the continuation's thread
 * context and takes the state. It resumes with a failure if the state is a FailedState, or if the
 * parent job is no longer active in resume mode 1 or 2, and with the cast state otherwise.
 * taskContext.afterTask always runs afterwards, and any throwable from either step goes to
 * handleFatalException.
 */
package coroutines

import app.internal.Logger
import collectionutil.ListUtils
import continuations.Resumable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.scheduling.Task

@Suppress("UNCHECKED_CAST")
abstract class DispatchedTask<T>(
    @JvmField var resumeMode: Int
) : Task() {

    abstract fun getContinuation(): Resumable<T>
    abstract fun takeState(): Any?
    open fun onCancellation(state: Any?, cause: CancellationException) {}

    open fun <T> getSuccessfulResult(state: Any?): T = state as T

    /**
     * Only a FailedState counts as a failure; any other state, including null, gives null and is
     * treated as a success.
     */
    open fun getExceptionalResult(state: Any?): Throwable? {
        val failed = state as? FailedState
        return failed?.cause
    }

    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception == null && finallyException == null) return
        // When both the body and afterTask fail, the afterTask error is attached as suppressed, so
        // the report carries both.
        if (exception !== null && finallyException !== null) {
            ListUtils.addSuppressed(exception, finallyException)
        }
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!)
        ListUtils.handleException(getContinuation().context, reason)
    }

    final override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            // The continuation must be a DispatchedContinuation; anything else throws here and is
            // reported as a fatal exception.
            val delegate = getContinuation() as DispatchedContinuation<Any?>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            val oldValue = updateThreadContext(context, countOrElement)
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                Logger.undispatchedCompletion(continuation, context)
            } else {
                null
            }
            try {
                val jobContext = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // only the cancellable resume modes (1 and 2) look up the job
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2)) {
                    jobContext.get(ParentJob.Key.INSTANCE)
                } else {
                    null
                }
                // A cancelled parent job wins over a successful state: onCancellation sees the
                // original state, and the continuation resumes with the job's cancellation
                // exception.
                val result: Any? = if (job != null && !job.isActive()) {
                    val cause = job.cancellationException()
                    onCancellation(state, cause)
                    ListUtils.createFailure(cause)
                } else {
                    if (exception != null) ListUtils.createFailure(exception) else getSuccessfulResult<Any?>(state)
                }
                continuation.resumeWith(result)
            } finally {
                // This runs even if resumeWith throws, so the worker thread does not keep this
                // coroutine's context elements.
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }
}
