// Stand-in for AndroidX Lifecycle's observer and LiveData.
package androidx.lifecycle

import android.os.Handler
import android.os.Looper

interface g0_2<T>

/** A value holder: k sets the value (main thread), l posts it to the main thread. */
open class f0_2 {
    @JvmField
    var value: Any? = null

    open fun k(value: Any?) {
        this.value = value
    }

    open fun l(value: Any?) {
        Handler(Looper.getMainLooper()).post { k(value) }
    }
}
