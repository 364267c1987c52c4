// Stand-in for camera-pipe's camera graph.
package c0

class b_2(@JvmField val a: y.j_2, @JvmField val b: y.n_2)
