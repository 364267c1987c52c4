package io.flutter.plugins.firebase.auth

import shared.BasicChannel

/**
 * Reply of a Pigeon message: turns Dart's reply into a Result for [callback]. An empty list is success, [code, message,
 * details] an error, anything else a lost connection. [kind] is kept and not read.
 */
class PigeonReply(@JvmField val callback: io.flutter.plugins.webviewflutter.x_2, @JvmField val kind: Int) : BasicChannel.Reply {

    override fun reply(reply: Any?) {
        callback.invoke(
            if (reply !is List<*>) Result.failure<Unit>(IllegalStateException("Unable to establish connection on channel."))
            else if (reply.size > 1) Result.failure(IllegalStateException("${reply[0]}: ${reply[1]}"))
            else Result.success(Unit)
        )
    }
}
