// Stand-in for AndroidX core's Consumer and Flutter engine channel callbacks: a default method handler and the platform-view resize reply.
package callbacks

import android.util.Size
import messaging.MethodHandler
import messaging.MethodInvocation
import messaging.MethodResult
import platformviews.ChannelResult

fun interface ValueConsumer {
    fun accept(value: Any?)
}

/** Answers every call with success(null). */
class DefaultMethodHandler(@JvmField val kind: Int) : MethodHandler {
    override fun onMethodCall(call: MethodInvocation, result: MethodResult) = result.success(null)
}

/** Replies to a resize with the new buffer size, or an error when there is none. */
class ResultForwarder(@JvmField val result: ChannelResult, @JvmField val kind: Int) {
    fun run(size: Size?) {
        if (size == null) {
            result.error("error", "Failed to resize the platform view", null)
        } else {
            result.success(hashMapOf("width" to size.width.toDouble(), "height" to size.height.toDouble()))
        }
    }
}
