/*
 * Defines how a typed input becomes an Intent and how a result code plus returned Intent become a
 * typed output, with an optional immediate answer.
 */
package activity.result

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ResultContract<I, O> {
    abstract fun createIntent(context: ComponentActivity, input: I): Intent
    open fun getSynchronousResult(context: ComponentActivity, input: I): ContractResult<O>? {
        return null
    }

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    class ContractResult<T>(private val mValue: T) {
        fun getValue(): T {
            return mValue
        }
    }
}
