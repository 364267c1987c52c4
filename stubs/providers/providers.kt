// Stand-in for a dependency provider.
package providers

fun interface ValueProvider {
    fun get(): Any?
}
