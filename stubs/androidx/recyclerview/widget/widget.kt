// Stand-in for AndroidX RecyclerView: a layout manager, its layout params and the child-bounds callback.
package androidx.recyclerview.widget

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

interface q0_2 {
    fun b(): Int

    fun d(view: View): Int

    fun l(i: Int): View?

    fun m(): Int

    fun n(view: View): Int
}

/** A layout manager over [parent]: f its width, o the i-th child, s and t the left and right padding. */
open class x_2(@JvmField val parent: ViewGroup) {
    @JvmField
    var f: Int = parent.width

    fun o(index: Int): View? = parent.getChildAt(index)

    fun s(): Int = parent.paddingLeft

    fun t(): Int = parent.paddingRight
}

/** Layout params with the child's decor insets [a]. */
class y_2(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField
    val a = Rect()
}
