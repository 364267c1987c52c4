// Stand-in for CameraX's capture-result image info.
package r0

class b_2(@JvmField val a: l0.v_2?)
