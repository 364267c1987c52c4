// Stand-in for Firebase's heart-beat controller.
package u6

import android.content.Context
import java.util.concurrent.Executor

class c_2(
    @JvmField val a: Context,
    @JvmField val b: String,
    @JvmField val c: Set<Any?>,
    @JvmField val d: () -> Any?,
    @JvmField val e: Executor
)

interface d_2
