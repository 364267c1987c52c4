// Stand-in for a deferred initializer that hands out its owner.
package initializers

class OwnerInitializer(@JvmField val owner: Any?) : () -> Any? {
    override fun invoke(): Any? = owner
}
