// Stand-in for the WebView Flutter plugin: a JavaScript channel, its Pigeon registrar and instance manager.
package io.flutter.plugins.webviewflutter

import java.util.IdentityHashMap
import messaging.ChannelMessenger

/** Identifiers of the instances that Dart knows, by instance. */
class InstanceManager {
    @JvmField
    val a = IdentityHashMap<Any, Long>()

    fun e(instance: Any?): Long? = synchronized(a) { a[instance] }
}

class PigeonRegistrar(@JvmField val a: ChannelMessenger, @JvmField val b: InstanceManager)

class c0_2(@JvmField val c: PigeonRegistrar)

/** A callback selected by a: 0 the empty handler of a deferred provider, 1 the result of a JavaScript message; both ignore their value. */
class x_2(@JvmField val a: Int) {
    fun invoke(value: Any?) {}
}
