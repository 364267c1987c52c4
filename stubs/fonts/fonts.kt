// Stand-in for AppCompat's font-loading callback.
package fonts

class FontCallbackHolder(@JvmField val target: Any?)
