// Stand-in for Firebase Auth's token refresher and its logger.
package token

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

class TokenRefresher {
    class Logger(private val tag: String) {
        fun log(message: String) {
            Log.v(tag, message)
        }
    }

    companion object {
        @JvmField
        val logger = Logger("TokenRefresher")
    }
}

/** Logs a failed token refresh. */
class RefreshFailureListener(@JvmField val target: Any, @JvmField val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) = TokenRefresher.logger.log("Failed to refresh token: ${e.message}")
}
