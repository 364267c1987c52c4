// Stand-in for the camera pipe's device presence listener and device state.
package devices

import java.util.concurrent.atomic.AtomicReference

class DeviceSource(@JvmField val handle: AtomicReference<Any?>)

class DeviceListener(@JvmField val source: DeviceSource) {
    @JvmField
    val lock = Any()

    @JvmField
    var closed = false
}

class DeviceState

class StateHolder {
    @Volatile
    @JvmField
    var state: DeviceState? = null

    fun update(state: DeviceState) {
        this.state = state
    }
}
