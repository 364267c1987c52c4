// Stand-in for AppCompat's text helper: a loaded font goes to its TextView.
package androidx.appcompat.widget

import android.graphics.Typeface
import android.widget.TextView

class v0_2(@JvmField val a: TextView) {
    /** A font that failed to load (null) leaves the view's typeface as it is. */
    fun b(typeface: Typeface?) {
        if (typeface != null) a.typeface = typeface
    }
}
