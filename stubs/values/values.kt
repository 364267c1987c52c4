// Stand-in for a holder of one value.
package values

class ValueStore {
    @JvmField
    var value: Any? = null
}
