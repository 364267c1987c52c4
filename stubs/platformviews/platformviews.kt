// Stand-in for the Flutter engine's platform-view channel types.
package platformviews

interface ChannelResult {
    fun success(result: Any?)

    fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?)

    fun notImplemented()
}
