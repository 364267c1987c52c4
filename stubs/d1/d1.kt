// Stand-in for AndroidX concurrent's CallbackToFutureAdapter: the completer and its resolver.
package d1

open class i_2 : futures.Completer() {
    fun a(value: Any?) = set(value)

    fun b() = setCancelled()

    fun c(t: Throwable) = setException(t)
}

fun interface j_2 {
    fun z(completer: i_2): Any?
}
