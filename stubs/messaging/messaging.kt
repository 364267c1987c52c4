// Stand-in for the Flutter engine's platform channels: binary messages, method calls and the codec that carries them.
package messaging

import core.SharedHandle
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.ByteBuffer
import platformviews.ChannelResult

fun interface MessageReply {
    fun reply(reply: ByteBuffer?)
}

fun interface MessageHandler {
    fun onMessage(message: ByteBuffer?, reply: MessageReply)
}

class TaskQueueOptions

interface ChannelMessenger {
    fun send(channel: String, message: ByteBuffer?)

    fun send(channel: String, message: ByteBuffer?, reply: MessageReply?)

    fun setMessageHandler(channel: String, handler: MessageHandler?)

    fun setMessageHandler(channel: String, handler: MessageHandler?, taskQueue: SharedHandle?)

    fun makeBackgroundTaskQueue(options: TaskQueueOptions): SharedHandle
}

class MethodInvocation(@JvmField val method: String?, @JvmField val arguments: Any?) {
    val a: String? get() = method
    val b: Any? get() = arguments
}

/** A method call's result; c and b are the short names of success and notImplemented. */
interface MethodResult : ChannelResult {
    fun c(value: Any?) = success(value)

    fun b() = notImplemented()
}

fun interface MethodHandler {
    fun onMethodCall(call: MethodInvocation, result: MethodResult)
}

/** The engine view's mouse cursor handler: sets the system cursor of the given kind. */
fun interface MouseCursorHandler {
    fun activateSystemCursor(kind: String)
}

/** Message codec: plain values (null, numbers, strings, byte arrays, lists, maps) as serialized bytes. */
open class Codec {
    fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(message) }
        return ByteBuffer.wrap(bytes.toByteArray())
    }

    fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        val bytes = ByteArray(message.remaining())
        message.duplicate().get(bytes)
        return ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() }
    }
}

/** Method codec: a call is [method, arguments]; a reply envelope is [0, result] or [1, code, message, details]. */
class StandardCodec : Codec() {
    fun encodeMethodCall(call: MethodInvocation): ByteBuffer = encodeMessage(arrayListOf(call.method, call.arguments))!!

    fun decodeMethodCall(message: ByteBuffer?): MethodInvocation {
        val list = decodeMessage(message) as List<*>
        return MethodInvocation(list[0] as String?, list[1])
    }

    fun encodeSuccessEnvelope(result: Any?): ByteBuffer = encodeMessage(arrayListOf(0, result))!!

    fun encodeErrorEnvelope(code: String?, message: String?, details: Any?): ByteBuffer =
        encodeMessage(arrayListOf(1, code, message, details))!!

    companion object {
        @JvmField
        val INSTANCE = StandardCodec()
    }
}

/** A named method channel: decodes each incoming call for its handler and encodes the handler's reply. */
class PlatformMethodChannel(
    @JvmField val messenger: ChannelMessenger,
    @JvmField val name: String,
    @JvmField val codec: StandardCodec
) {
    fun setMethodCallHandler(handler: MethodHandler?) {
        messenger.setMessageHandler(name, handler?.let { methodHandler ->
            MessageHandler { message, reply ->
                methodHandler.onMethodCall(codec.decodeMethodCall(message), object : MethodResult {
                    override fun success(result: Any?) = reply.reply(codec.encodeSuccessEnvelope(result))

                    override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) =
                        reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails))

                    override fun notImplemented() = reply.reply(null)
                })
            }
        })
    }
}
