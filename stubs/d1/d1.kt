// Stand-in for AndroidX concurrent's CallbackToFutureAdapter: the completer and its resolver, under short names.
package d1

open class i_2 : futures.Completer() {
    fun a(value: Any?): Boolean = set(value)

    fun b(): Boolean = setCancelled()

    fun c(t: Throwable): Boolean = setException(t)
}

fun interface j_2 {
    fun z(completer: i_2): Any?
}
