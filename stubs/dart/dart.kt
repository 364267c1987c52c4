// Stand-in for the Flutter engine's Dart executor: it routes platform messages between this side's channel handlers
// and the Dart program's, which here is whatever registers on the Dart side.
package dart

import core.SharedHandle
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import messaging.ChannelMessenger
import messaging.MessageHandler
import messaging.MessageReply
import messaging.TaskQueueOptions

open class DartMessageRouter {
    private val handlers = ConcurrentHashMap<String, MessageHandler>()
    private val dartHandlers = ConcurrentHashMap<String, MessageHandler>()
    private val queues = AtomicInteger()

    fun setMessageHandler(channel: String, handler: MessageHandler?, taskQueue: SharedHandle?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    /** A message to the Dart program; with nobody listening there the reply is empty. */
    fun send(channel: String, message: ByteBuffer?, reply: MessageReply?) {
        val handler = dartHandlers[channel]
        if (handler != null) handler.onMessage(message, reply ?: MessageReply {}) else reply?.reply(null)
    }

    fun makeBackgroundTaskQueue(options: TaskQueueOptions): SharedHandle = SharedHandle(queues.incrementAndGet())

    /** The Dart program listens on a channel. */
    fun setDartHandler(channel: String, handler: MessageHandler?) {
        if (handler == null) dartHandlers.remove(channel) else dartHandlers[channel] = handler
    }

    /** A message from the Dart program to this side's handler; with none registered the reply is empty. */
    fun dispatchFromDart(channel: String, message: ByteBuffer?, reply: MessageReply) {
        val handler = handlers[channel]
        if (handler != null) handler.onMessage(message, reply) else reply.reply(null)
    }
}

class DartEngineExecutor(@JvmField val router: DartMessageRouter = DartMessageRouter()) : ChannelMessenger {
    override fun send(channel: String, message: ByteBuffer?) = router.send(channel, message, null)

    override fun send(channel: String, message: ByteBuffer?, reply: MessageReply?) = router.send(channel, message, reply)

    override fun setMessageHandler(channel: String, handler: MessageHandler?) = router.setMessageHandler(channel, handler, null)

    override fun setMessageHandler(channel: String, handler: MessageHandler?, taskQueue: SharedHandle?) =
        router.setMessageHandler(channel, handler, taskQueue)

    override fun makeBackgroundTaskQueue(options: TaskQueueOptions): SharedHandle = router.makeBackgroundTaskQueue(options)
}
