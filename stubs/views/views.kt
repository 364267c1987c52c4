// Stand-in for AndroidX's ViewCompat state.
package views

import android.view.View
import java.util.WeakHashMap

object ViewState {
    @JvmField
    val animatorMap = WeakHashMap<View, Any?>()
}
