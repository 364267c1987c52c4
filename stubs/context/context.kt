// Stand-in for kotlinx-coroutines' empty coroutine context, under its own name.
package context

class EmptyContext private constructor() {
    companion object {
        @JvmField
        val instance = EmptyContext()
    }
}
