// Stand-in for CameraX's logger, a queue holder and a coroutine body of its camera pipe, under short names.
package b0

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class o_2 {
    @JvmField
    val f = ArrayDeque<Any?>()
}

object l_2 {
    @JvmStatic
    fun r(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun l0(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun I(): Boolean = Log.isLoggable("CameraX", Log.ERROR)
}

/** Fetches the data fetcher's data into the completer. */
class p_2(@JvmField val a: l6.l_2, @JvmField val b: d1.i_2, continuation: Any?, arity: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            b.a(a.a())
        } catch (e: CancellationException) {
            b.b()
        } catch (e: Throwable) {
            b.c(e)
        }
    }
}
