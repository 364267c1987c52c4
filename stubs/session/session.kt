// Stand-in for a camera session's state.
package session

class SessionState(@JvmField val observer: Any?)
