// Stand-in for the Flutter engine's platform-channel types, under their short names.
package o8

typealias f_2 = messaging.ChannelMessenger
typealias n_2 = messaging.MethodInvocation
typealias o_2 = messaging.MethodHandler
typealias p_2 = messaging.MethodResult

/** The EventSink role: takes the stream's events. */
fun interface g_2 {
    fun success(event: Any?)
}

/** The StreamHandler role: a is onListen. */
interface h {
    fun a(events: g_2)

    fun onCancel()
}

/** The EventChannel role: "listen" and "cancel" calls on the channel go to the stream handler set by a. */
class i_2(private val messenger: f_2, private val name: String) {
    fun a(handler: h?) {
        val codec = messaging.StandardCodec.INSTANCE
        messenger.setMessageHandler(name, handler?.let { handler ->
            messaging.MessageHandler { message, reply ->
                when (codec.decodeMethodCall(message).method) {
                    "listen" -> handler.a(g_2 { messenger.send(name, codec.encodeSuccessEnvelope(it)) })
                    "cancel" -> handler.onCancel()
                    else -> return@MessageHandler reply.reply(null)
                }
                reply.reply(codec.encodeSuccessEnvelope(null))
            }
        })
    }
}

fun interface c_2 {
    fun d(reply: Any?)
}
