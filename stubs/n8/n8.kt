// Stand-in for the Flutter engine's method-channel result, under its short name.
package n8

typealias p_2 = messaging.MethodResult

/** Kind 16: the surface producer's callback for the surface request a. */
class q_2(@JvmField val a: Any, @JvmField val b: Int) : io.flutter.view.TextureRegistry.SurfaceProducer.Callback
