// Stand-in for CameraX's groupable feature.
package g0

class b_2
