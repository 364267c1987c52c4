// Stand-in for CameraX's settable future and surface output.
package v0

class k_2 {
    @JvmField
    var o: d1.i_2? = null
}

class n_2 {
    @JvmField
    var G0: d1.i_2? = null
}
