// Stand-in for Firebase's component container, factory and qualified key.
package n6

interface b_2

fun interface d_2 {
    fun create(container: b_2): Any?
}

data class r_2(val qualifier: Class<*>?, val type: Class<*>) {
    companion object {
        @JvmStatic
        fun a(type: Class<*>) = r_2(null, type)
    }
}
