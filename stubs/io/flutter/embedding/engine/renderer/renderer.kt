// Stand-in for the Flutter renderer: it keeps the listeners for its UI display.
package io.flutter.embedding.engine.renderer

class l_2 {
    @JvmField
    val listeners = LinkedHashSet<Any?>()

    fun a(listener: Any?) = listeners.add(listener)

    fun g(listener: Any?) = listeners.remove(listener)
}
