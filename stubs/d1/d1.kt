// Stand-in for AndroidX's CallbackToFutureAdapter.Completer under a short name.
package d1

open class i_2 : futures.Completer() {
    fun a(value: Any?): Boolean = set(value)

    fun b(): Boolean = setCancelled()

    fun c(t: Throwable): Boolean = setException(t)
}
