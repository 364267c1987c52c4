// Stand-in for CameraX's use cases, image frames and their configs.
package f0

/** A use case bound to a camera. */
open class n2_2
