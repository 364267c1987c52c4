// Stand-in for Firebase's component container, factory and keys.
package n6

interface b_2

/** A key for a component type. */
data class r_2(@JvmField val b: Class<*>) {
    companion object {
        @JvmStatic
        fun a(type: Class<*>): r_2 = r_2(type)
    }
}

fun interface d_2 {
    fun create(container: b_2): Any?
}
