// Stand-in for Firebase's component runtime: instances and sets by key, and a queue of pending events.
package a0

class a_2 : n6.b_2 {
    /** Pending events, in arrival order. */
    @JvmField
    val f = ArrayDeque<Any?>()

    @JvmField
    val g = HashMap<n6.r_2, Any?>()

    @JvmField
    val h = HashMap<n6.r_2, Set<Any?>>()

    /** The instance registered for the type. */
    fun a(type: Class<*>): Any? = e(n6.r_2.a(type))

    /** All instances registered as a set under the key. */
    fun c(key: n6.r_2): Set<Any?> = h[key] ?: emptySet()

    /** A provider that looks the type up when asked. */
    fun d(type: Class<*>): () -> Any? = { a(type) }

    fun e(key: n6.r_2): Any? = g[key]
}
