// Stand-in for a lazy-value factory.
package deferred

object Lazies {
    @JvmStatic
    fun <T> of(initializer: () -> T): Lazy<T> = lazy(initializer)
}
