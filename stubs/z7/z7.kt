// Stand-in for the barcode scanner's controller: its camera and use case.
package z7

class l_2 {
    @JvmField
    var h: l0.e0_2? = null

    @JvmField
    var n: f0.r0_2? = null
}
