// Stand-in for a holder of one object: a provider's instance, or a listener's owner.
package support

class CallbackHolder(@JvmField val owner: Any?) {
    fun get(): Any? = owner
}
