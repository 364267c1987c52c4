// Stand-in for AndroidX's ViewDragHelper: settles a released view towards its final left edge.
package dragging

import android.view.View

class DragHelper(@JvmField val view: View, @JvmField val finalLeft: Int, private val step: Int) {
    /** Moves the view one step; true while it has not reached [finalLeft]. */
    fun continueSettling(): Boolean {
        view.offsetLeftAndRight((finalLeft - view.left).coerceIn(-step, step))
        return view.left != finalLeft
    }
}
