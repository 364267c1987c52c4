// Stand-in for a coroutine state flow; a FlowSymbols.NULL marker given to it is stored as null.
package flow

import kotlinx.coroutines.flow.MutableStateFlow
import symbols.FlowSymbols

class MutableValueFlow(initial: Any?) {
    private val state = MutableStateFlow(unbox(initial))

    fun current(): Any? = state.value

    fun compareAndSet(expect: Any?, update: Any?): Boolean = state.compareAndSet(unbox(expect), unbox(update))

    private fun unbox(value: Any?) = if (value === FlowSymbols.NULL) null else value
}

object ValueFlows {
    @JvmStatic
    fun create(initial: Any?) = MutableValueFlow(initial)
}
