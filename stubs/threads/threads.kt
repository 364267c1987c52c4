// Stand-in for thread checks.
package threads

import android.os.Looper

object Threads {
    @JvmStatic
    fun checkMainThread() = check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
}
