// Stand-in for AndroidX AppCompat widgets: the text helper, the action menu view, the toolbar and the restoration-channel state.
package androidx.appcompat.widget

import android.graphics.Typeface
import android.widget.TextView
import androidx.fragment.app.u0_2
import java.util.concurrent.CopyOnWriteArrayList
import menu.MenuCallback
import platformviews.ChannelResult

class v0_2(@JvmField val a: TextView) {
    /** A font that failed to load (null) leaves the view's typeface as it is. */
    fun b(typeface: Typeface?) {
        if (typeface != null) a.typeface = typeface
    }
}

class ActionMenuView {
    /** The item-click listener. */
    @JvmField
    var X0: Any? = null

    /** The menu presenter's callback. */
    @JvmField
    var S0: MenuCallback? = null
}

/** The toolbar's menu host: the providers asked in turn about a selected item. */
class MenuHostHelper {
    @JvmField
    val b = CopyOnWriteArrayList<u0_2>()
}

class Toolbar {
    @JvmField
    val e1 = MenuHostHelper()
}

/** Restoration-channel state: b a parked "get" result, c wait for data, d data provided, e data requested, f the data. */
class u_2 {
    @JvmField
    var b: ChannelResult? = null
    @JvmField
    var c = false
    @JvmField
    var d = false
    @JvmField
    var e = false
    @JvmField
    var f: ByteArray? = null

    companion object {
        /** The reply to "get": restoration enabled, with its data. */
        @JvmStatic
        fun f(data: ByteArray?): Any? = hashMapOf("enabled" to true, "data" to data)
    }
}
