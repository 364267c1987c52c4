// Stand-in for camera-pipe's graph config and graph id.
package y

class j_2

class n_2(@JvmField val a: String) {
    override fun toString() = a

    companion object {
        /** Counts the graphs of the process. */
        @JvmField
        val b = kotlinx.atomicfu.atomic(0)
    }
}
