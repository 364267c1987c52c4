// Stand-in for the Flutter engine's platform-view channel types.
package platformviews

interface ChannelResult {
    fun success(result: Any?)

    fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?)

    fun notImplemented()
}

interface PlatformViewCommands {
    fun isSurfaceControlEnabled(): Boolean

    fun createWithSurfaceControl(request: ViewCreationRequest)

    fun createForPlatformViewLayer(request: ViewCreationRequest)

    /** A texture id, or -2 to fall back to hybrid mode. */
    fun createForTextureLayer(request: ViewCreationRequest): Long

    fun offset(viewId: Int, top: Double, left: Double)

    fun resize(request: ViewResizeRequest, onComplete: callbacks.ResultForwarder)

    fun clearFocus(viewId: Int)

    fun synchronizeToNativeViewHierarchy(yes: Boolean)

    fun onTouch(touch: ViewTouchEvent)

    fun setDirection(viewId: Int, direction: Int)

    fun dispose(viewId: Int)
}

enum class ViewDisplayMode { HYBRID_ONLY, TEXTURE_WITH_HYBRID_FALLBACK, TEXTURE_WITH_VIRTUAL_FALLBACK }

/**
 * As a data class here, two requests with equal fields compare equal, unlike the Flutter engine's
 * request classes, which keep identity equality.
 */
data class ViewCreationRequest(
    val viewId: Int, val viewType: String?, val top: Double, val left: Double, val width: Double, val height: Double,
    val direction: Int, val displayMode: ViewDisplayMode?, val params: java.nio.ByteBuffer?
)

data class ViewResizeRequest(val viewId: Int, val width: Double, val height: Double)

class ViewTouchEvent(
    @JvmField val viewId: Int, @JvmField val downTime: Number, @JvmField val eventTime: Number,
    @JvmField val action: Int, @JvmField val pointerCount: Int, @JvmField val rawPointerProperties: Any?,
    @JvmField val rawPointerCoords: Any?, @JvmField val metaState: Int, @JvmField val buttonState: Int,
    @JvmField val xPrecision: Float, @JvmField val yPrecision: Float, @JvmField val deviceId: Int,
    @JvmField val edgeFlags: Int, @JvmField val source: Int, @JvmField val flags: Int, @JvmField val motionEventId: Long
)
