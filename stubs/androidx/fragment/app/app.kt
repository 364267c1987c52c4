// Stand-in for AndroidX Fragment pieces: the manager a host attaches to once, a state error, and the menu providers a toolbar asks.
package androidx.fragment.app

class j0_2 {
    @JvmField
    var host: host.HostCallback? = null
}

class c0_2 : RuntimeException()

/** The fragment side of a menu provider: p() tells whether it takes the selected item. */
fun interface FragmentMenuHost {
    fun p(): Boolean
}

class u0_2(@JvmField val a: FragmentMenuHost)
