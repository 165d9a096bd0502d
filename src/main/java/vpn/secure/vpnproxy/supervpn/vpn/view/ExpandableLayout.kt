/*
 * Shows or hides its children either at once, by switching visibility, or by animating
 * layoutParams.height between 0 and the content's measured height. setExpanded records the new
 * state first, then cancels any running animation before it starts another. The end listener
 * restores WRAP_CONTENT and sets visibility from isExpanded, so the final state follows the latest
 * call even when an older animation is cut short.
 */
package vpn.secure.vpnproxy.supervpn.vpn.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.widget.FrameLayout

/**
 * A section that shows or hides its content: collapsed it takes no room (GONE), expanded it shows
 * its children. With animate the height grows or shrinks through the interpolator.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var interpolator: Interpolator? = null
    private var animator: ValueAnimator? = null

    var isExpanded: Boolean = false
        private set

    init {
        // Starts collapsed to match isExpanded being false, so a first setExpanded(false, ...)
        // does nothing.
        visibility = View.GONE
    }

    /**
     * Only animated changes use it; without one, ValueAnimator's default interpolator applies.
     */
    fun setInterpolator(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    fun setExpanded(expand: Boolean, animate: Boolean) {
        // A repeated call for the current state is ignored, so a running animation toward that
        // state keeps going.
        if (expand == isExpanded) return
        isExpanded = expand
        // Cancelling also runs the old animation's end listener, which reads the already updated
        // isExpanded.
        animator?.cancel()
        if (!animate) {
            visibility = if (expand) View.VISIBLE else View.GONE
            return
        }
        // Visible during both directions so the shrink is seen before the end listener hides it.
        visibility = View.VISIBLE
        // Measures at the parent's width with unbounded height to get the full content height;
        // with no parent the width is 0.
        measure(
            MeasureSpec.makeMeasureSpec((parent as? View)?.width ?: 0, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val full = measuredHeight
        animator = ValueAnimator.ofInt(if (expand) 0 else full, if (expand) full else 0).apply {
            this@ExpandableLayout.interpolator?.let { setInterpolator(it) }
            addUpdateListener {
                layoutParams.height = it.animatedValue as Int
                requestLayout()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Back to WRAP_CONTENT so later content changes resize the section.
                    layoutParams.height = LayoutParams.WRAP_CONTENT
                    visibility = if (isExpanded) View.VISIBLE else View.GONE
                }
            })
            start()
        }
    }
}
