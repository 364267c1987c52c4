// Stand-in for AppCompat's widget helpers.
package androidx.appcompat.widget

import android.graphics.Typeface

/** The text helper: keeps the typeface it is given. */
open class v0_2 {
    @JvmField
    var typeface: Typeface? = null

    open fun b(typeface: Typeface?) {
        this.typeface = typeface
    }
}
