// Stand-in for the Flutter engine's keyboard channel handler and platform-views channel owner.
package handlers

import messaging.MethodHandler
import messaging.MethodInvocation
import messaging.MethodResult

/** Keyboard channel handler; [handler] is attached later (on the platform-views channel, its commands). */
class HandlerHolder(@JvmField val owner: Any?) : MethodHandler {
    @JvmField
    var handler: Any? = null

    /** No keys are pressed on this stand-in's keyboard. */
    override fun onMethodCall(call: MethodInvocation, result: MethodResult) =
        if (call.method == "getKeyboardState") result.success(HashMap<Long, Long>()) else result.notImplemented()
}
