// Stand-in for the sensors plugin and its sensor streams.
package x7

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class a_2(
    @JvmField val X: StreamHandler,
    @JvmField val E0: StreamHandler,
    @JvmField val Y: StreamHandler,
    @JvmField val Z: StreamHandler,
    @JvmField val F0: StreamHandler
)

/** A sensor stream: listener c on sensor d, sampling period f in microseconds. */
class StreamHandler(@JvmField val a: SensorManager, @JvmField val d: Sensor?) {
    @JvmField
    var c: SensorEventListener? = null

    @JvmField
    var f = 200000
}
