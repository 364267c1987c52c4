// Stand-in for the Flutter engine's key-event reply holder.
package a2

/** b is the handler that learns whether the framework handled the key. */
class d_2(@JvmField val b: Any)
