// Stand-in for camera-pipe's graph owner and a holder it clears.
package v

class a1_2 {
    @JvmField
    var j: Any? = null
}

class y1_2 {
    @JvmField
    val a_3 = Graphs()

    /** The graphs made so far; c is their lock, d set once closed. */
    class Graphs {
        @JvmField
        val c = Any()

        @JvmField
        var d = false

        @JvmField
        val a = ArrayList<c0.b_2>()

        fun c(config: y.j_2, id: y.n_2): c0.b_2 = c0.b_2(config, id).also { a.add(it) }
    }
}
