// Stand-in for the coroutine flows' internal symbols.
package symbols

object FlowSymbols {
    @JvmField
    val NULL = Any()
}
