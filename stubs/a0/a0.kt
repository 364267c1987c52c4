// Stand-in for Firebase's component runtime: the container that component factories read from.
package a0

/** Each key holds the instances registered under it. */
open class a_2(private val components: Map<n6.r_2, List<Any?>>) : n6.b_2 {
    fun a(type: Class<*>): Any? = e(n6.r_2.a(type))

    fun c(key: n6.r_2): Set<Any?> = components[key].orEmpty().toSet()

    /** A provider that looks the instance up when asked. */
    fun d(type: Class<*>): () -> Any? = { a(type) }

    fun e(key: n6.r_2): Any? = components[key]?.firstOrNull()
}
