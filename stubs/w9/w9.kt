// Stand-in for atomicfu's AtomicInt.
package w9

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class b_2 {
    @Volatile
    @JvmField
    var a: Int = 0

    companion object {
        @JvmField
        val b: AtomicIntegerFieldUpdater<b_2> = AtomicIntegerFieldUpdater.newUpdater(b_2::class.java, "a")
    }
}
