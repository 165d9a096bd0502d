package clicks

import android.app.Activity
import android.view.View

/**
 * Click listeners picked by kind; target is cast to the type that kind expects.
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only kind 2 acts; other kinds ignore the click without casting target.
        when (kind) {
            // ServerActivity's back button closes the server page.
            2 -> (target as Activity).finish()
        }
    }
}
