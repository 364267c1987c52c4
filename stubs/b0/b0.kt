// Stand-in for a camera-pipe object that queues the values it receives.
package b0

class o_2 {
    @JvmField
    val f = a9.i_2()
}
