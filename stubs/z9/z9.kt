// Stand-in for a kotlinx.coroutines channel's sending side.
package z9

import kotlinx.coroutines.channels.Channel

class h {
    @JvmField
    val a = Channel<Any?>(Channel.UNLIMITED)

    fun i(element: Any?) = a.trySend(element)
}
