// Stand-in for CameraX's thread checks.
package p0

import android.os.Looper

object g_2 {
    @JvmStatic
    fun j() = check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
}
