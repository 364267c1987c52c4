// Stand-in for AndroidX Fragment's manager, which a host attaches to once.
package androidx.fragment.app

class j0_2 {
    @JvmField
    var host: host.HostCallback? = null
}
