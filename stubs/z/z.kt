// Stand-in for camera-pipe's frame metadata, graph events and their holders.
package z

import android.hardware.camera2.CaptureResult

class o_2(@JvmField val a: Map<CaptureResult.Key<*>, Any?>) {
    fun c(key: CaptureResult.Key<*>): Any? = a[key]
}

class a_2

class a3_2(@JvmField val a: a_2)

class c3_2(@JvmField val b: kotlinx.coroutines.CompletableDeferred<Any?>)

class z2_2(@JvmField val e: Sink) {
    class Sink(@JvmField val e: kotlinx.coroutines.channels.SendChannel<Any?>)
}
