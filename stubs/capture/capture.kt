// Stand-in for a camera callback registration that can be released.
package capture

fun interface Releasable {
    fun release()
}
