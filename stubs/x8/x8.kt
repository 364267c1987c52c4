// Stand-in for a view-visitor predicate.
package x8

fun interface c_2 {
    fun c(view: android.view.View): Boolean
}
