// Stand-in for AndroidX core's Consumer.
package callbacks

fun interface ValueConsumer {
    fun accept(value: Any?)
}
