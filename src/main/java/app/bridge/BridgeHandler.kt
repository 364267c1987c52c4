/*
 * Implements many unrelated callback interfaces in one class, where the integer kind chosen by the
 * constructor decides which role an instance plays and what type target must hold. Most methods
 * cast target to the type their role expects, so a method called on an instance built for another
 * kind fails at the cast. The roles include forwarding messages to a DartMessageRouter, handling
 * platform-view and restoration method calls, layout arithmetic over x_2 and y_2, and renderer
 * attach and detach for a RenderedView. They also cover profile-installer logging, module-install
 * requests, a TOTP enrollment continuation, a database-backed rescheduling step and a
 * compare-and-set cache state flow. Constructors that open a method channel register their handler
 * right away, so building an instance already has effects on the engine.
 */
package app.bridge

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.util.Log
import android.util.Size
import android.view.MenuItem
import android.view.View
import android.window.BackEvent

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.u_2
import androidx.fragment.app.c0_2
import androidx.fragment.app.u0_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.q0_2
import androidx.recyclerview.widget.x_2
import androidx.recyclerview.widget.y_2

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.e_2
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.firebase_auth_api.zzagi
import com.google.android.gms.internal.firebase_auth_api.zzago
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth

import io.flutter.embedding.engine.renderer.l_2
import io.flutter.plugin.editing.a_2

import app.camera.bridge.CameraCallbackHandler

import auth.TotpEnrollmentSecret
import callbacks.DefaultMethodHandler
import callbacks.ResultForwarder
import core.RescheduleTask
import core.SharedHandle
import core.SurfaceSpec
import dart.DartEngineExecutor
import dart.DartMessageRouter
import deferred.Lazies
import elements.ListElement
import flow.MutableValueFlow
import flow.ValueFlows
import flutterview.RenderedView
import flutterview.RendererSurface
import handlers.HandlerHolder
import imaging.DecodeOptions
import imaging.HeaderListener
import initializers.OwnerInitializer
import inject.InstanceProvider
import menu.MenuCallback
import menu.MenuModel
import messaging.ChannelMessenger
import messaging.MessageHandler
import messaging.MessageReply
import messaging.MethodHandler
import messaging.MethodInvocation
import messaging.MethodResult
import messaging.PlatformMethodChannel
import messaging.StandardCodec
import messaging.TaskQueueOptions
import moduleinstall.ModuleInstallApi
import moduleinstall.ModuleInstallServiceClient
import moduleinstall.ModuleInstallServiceProxy
import moduleinstall.StatusCallbackStub
import persistence.ContextRowMapper
import persistence.SqlEventStore
import persistence.StoreConfig
import persistence.StoreSchemaManager
import platformviews.PlatformViewCommands
import platformviews.ViewCreationRequest
import platformviews.ViewDisplayMode
import platformviews.ViewResizeRequest
import platformviews.ViewTouchEvent
import profile.InstallDiagnostics
import scheduling.UploadScheduler
import store.CacheState
import store.DataState
import store.FinalState
import store.ReadFailedState
import store.UninitializedState
import support.CallbackHolder
import symbols.FlowSymbols
import sync.GuardedSection
import transport.TransportTarget
import util.StringHelper
import values.ValueStore

import java.io.IOException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Vector
import java.util.concurrent.CopyOnWriteArrayList

/** Shared handler; [kind] selects which of its roles an instance plays and what [target] holds. */
class BridgeHandler : RemoteCall<Any, Any>, MenuCallback, q0_2, InstanceProvider, e_2, RendererSurface,
    ChannelMessenger, GuardedSection, InstallDiagnostics, a_2, Continuation<Any?, Any?>, MethodHandler {
    /**
     * Fixed at construction. The switches in equals, hashCode, toString and onMethodCall read it,
     * and every other method relies on the caller having built the instance with the matching
     * kind.
     */
    @JvmField
    val kind: Int
    /**
     * Role-specific object whose type depends on kind, for example a SurfaceSpec for 13, a
     * HandlerHolder for 28 or a Vector for 20. It is public and mutable, so it can be replaced
     * after construction.
     */
    @JvmField
    var target: Any? = null

    /**
     * Module-install role with kind 2. The feature request is kept in target for accept to write
     * into the outgoing parcel.
     */
    constructor(gmsService: ModuleInstallApi, feature: ApiFeatureRequest) {
        kind = 2
        target = feature
    }

    /**
     * Generic constructor. The caller must pair target with the kind whose methods will cast it,
     * for example a HandlerHolder with 28 for platform-view calls, or a u_2 with another kind for
     * the restoration branch of onMethodCall.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Registers a method-call handler on the engine as soon as the object is built. The channel
     * argument also becomes kind.
     */
    constructor(engine: DartEngineExecutor, channel: Int) {
        kind = channel
        when (channel) {
            // Only 27 sets up the mouse-cursor channel. Target stays null in this case, so methods
            // that read target cannot be used on such an instance.
            27 -> {
                val handler = CameraCallbackHandler(this, 27)
                PlatformMethodChannel(engine, "flutter/mousecursor", StandardCodec.INSTANCE).setMethodCallHandler(handler)
            }
            else -> {
                // Every value other than 27 sets up the back-gesture channel. The channel is kept
                // in target so it stays reachable after construction.
                val method = DefaultMethodHandler(12)
                val backGesture = PlatformMethodChannel(engine, "flutter/backgesture", StandardCodec.INSTANCE)
                target = backGesture
                backGesture.setMethodCallHandler(method)
            }
        }
    }

    /**
     * Chooses the target container by kind. Any unlisted kind, including 0 or a negative value,
     * gets an empty HashMap.
     */
    constructor(channel: Int) {
        kind = channel
        target = when (channel) {
            7 -> ValueStore()
            20 -> Vector<Any?>()
            // The OwnerInitializer receives this instance before the constructor has finished.
            22 -> Lazies.of(OwnerInitializer(this))
            // The flow starts at UninitializedState, which updateState lets any new state replace
            // regardless of version.
            23 -> ValueFlows.create(UninitializedState.INSTANCE)
            else -> HashMap<Any?, Any?>()
        }
    }

    /**
     * Keyboard role with kind 26. A HandlerHolder wrapping this instance is registered on the
     * flutter/keyboard channel, and target is left null.
     */
    constructor(engine: ChannelMessenger) {
        kind = 26
        val handler = HandlerHolder(this)
        PlatformMethodChannel(engine, "flutter/keyboard", StandardCodec.INSTANCE).setMethodCallHandler(handler)
    }

    /**
     * Kind 13 wraps the three values in a SurfaceSpec, and equals, hashCode and toString then
     * delegate to it.
     */
    constructor(size: Size, format: Rect, colorSpace: Int) {
        kind = 13
        target = SurfaceSpec(size, format, colorSpace)
    }

    /**
     * Message-router role. Both setMessageHandler overloads forward to the DartMessageRouter in
     * target, and this one passes a null task queue.
     */
    override fun setMessageHandler(channel: String, handler: MessageHandler?) {
        (target as DartMessageRouter).setMessageHandler(channel, handler, null)
    }

    /**
     * Builds a parcel from the service proxy, writes the status callback that completes source,
     * then writes the feature request, and sends it with code 1. The callback is written before
     * the request.
     */
    override fun accept(client: Any, source: TaskCompletionSource<Any>) {
        val gmsClient = client as ModuleInstallServiceClient
        val callback = StatusCallbackStub(source, 0)
        val service = gmsClient.service as ModuleInstallServiceProxy
        val request = target as ApiFeatureRequest
        val parcel = service.zaa()
        zac.zad(parcel, callback)
        zac.zac(parcel, request)
        service.zac(1, parcel)
    }

    /**
     * Subtracts the result of t() on the x_2 in target from its field f. No other state is read.
     */
    override fun b(): Int {
        val layoutManager = target as x_2
        return layoutManager.f - layoutManager.t()
    }

    /**
     * Moves from the view's left edge back past the inset rect a and the left margin. For example,
     * left 40, a.left 8 and margin 4 give 28.
     */
    override fun d(view: View): Int {
        val layoutParams = view.layoutParams as y_2
        return view.left - layoutParams.a.left - layoutParams.leftMargin
    }

    /**
     * Hides the view by setting its alpha to 0, removes the display listener from the current
     * renderer if there is one, and clears the renderer. After this, resume has no effect until
     * attachToRenderer runs again.
     */
    override fun detachFromRenderer() {
        val surface = target as RenderedView
        surface.view.setAlpha(0.0f)
        surface.renderer?.g(surface.displayListener)
        surface.renderer = null
    }

    /**
     * For kind 13, two instances are equal when their SurfaceSpec targets are equal. hashCode
     * applies the same rule, so equal instances get equal hashes.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        13 -> other is BridgeHandler && (target as SurfaceSpec).equals(other.target)
        else -> super.equals(other)
    }

    /**
     * Forwards the message with the given reply callback. The two-argument send passes null as the
     * reply instead.
     */
    override fun send(channel: String, message: ByteBuffer?, reply: MessageReply?) {
        (target as DartMessageRouter).send(channel, message, reply)
    }

    override fun setMessageHandler(channel: String, handler: MessageHandler?, taskQueue: SharedHandle?) {
        (target as DartMessageRouter).setMessageHandler(channel, handler, taskQueue)
    }

    /**
     * Builds a new SqlEventStore on every call from two fresh handles, the default config and the
     * schema manager supplied by the CallbackHolder in target.
     */
    override fun get(): Any? {
        val primary = SharedHandle(24)
        val secondary = SharedHandle(23)
        val schemaManager = (target as CallbackHolder).get() as StoreSchemaManager
        val config = StoreConfig.DEFAULT
        return SqlEventStore(primary, secondary, config, schemaManager)
    }

    /**
     * Reads each transport context that has at least one event and asks the scheduler to schedule
     * an upload for it.
     */
    override fun execute(): Any? {
        val task = target as RescheduleTask
        val database: SQLiteDatabase = (task.store as SqlEventStore).database()
        // The query runs inside its own transaction, which is always ended in finally. It commits
        // only if the query and the row mapping finish without throwing.
        database.beginTransaction()
        val contexts: Iterable<*>
        try {
            // distinct collapses a context that joins to many events into one row, so each context
            // is scheduled only once.
            contexts = SqlEventStore.withCursor(
                database.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                ),
                ContextRowMapper.INSTANCE
            ) as List<*>
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        // Scheduling runs after the transaction has ended, outside it, over the list that was
        // already materialized.
        for (context in contexts) {
            (task.scheduler as UploadScheduler).schedule(context as TransportTarget, 1, false)
        }
        // Always returns null.
        return null
    }

    override fun hashCode(): Int = when (kind) {
        13 -> (target as SurfaceSpec).hashCode()
        else -> super.hashCode()
    }

    override fun send(channel: String, message: ByteBuffer?) {
        (target as DartMessageRouter).send(channel, message, null)
    }

    /**
     * Logs a fixed diagnostic string at debug level and touches no state.
     */
    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResult(code: Int, data: Any?) {
        // Codes outside the listed set, such as 0 or 9, map to an empty message but are still
        // logged and recorded.
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged at error level, with data cast to a Throwable. For example,
        // code 7 with an IOException logs RESULT_IO_EXCEPTION along with its stack trace. Any
        // other code is logged at debug level, and data is ignored.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Delegates to o on the x_2 in target and returns whatever view it yields for index i, which
     * may be null.
     */
    override fun l(i: Int): View? {
        return (target as x_2).o(i)
    }

    /**
     * Delegates to s() on the x_2 in target.
     */
    override fun m(): Int {
        return (target as x_2).s()
    }

    /**
     * Mirrors d for the right edge but adds instead of subtracting. For example, right 100,
     * a.right 8 and margin 4 give 112.
     */
    override fun n(view: View): Int {
        val layoutParams = view.layoutParams as y_2
        return view.right + layoutParams.a.right + layoutParams.rightMargin
    }

    /**
     * Re-adds the display listener to the renderer currently held, if there is one. Because
     * detachFromRenderer clears the renderer, a call after it does nothing.
     */
    override fun resume() {
        val surface = target as RenderedView
        surface.renderer?.a(surface.displayListener)
    }

    /**
     * Kind 28 serves platform-view commands. Every other kind is treated as the restoration
     * channel, with a u_2 in target.
     */
    override fun onMethodCall(call: MethodInvocation, result: MethodResult) {
        when (kind) {
            28 -> {
                val owner = target as HandlerHolder
                val handler = owner.handler as PlatformViewCommands?
                if (handler != null) {
                    val method = call.method
                    val arguments = call.arguments
                    when (method) {
                        "create" -> {
                            val map = arguments as Map<*, *>
                            // Missing keys count as false or null. hybrid is false unless the key
                            // is present and true, and params is null when there is no params
                            // entry.
                            val hybrid = map.containsKey("hybrid") && map["hybrid"] as Boolean
                            val params = if (map.containsKey("params")) {
                                ByteBuffer.wrap(map["params"] as ByteArray)
                            } else {
                                null
                            }
                            try {
                                // Creation paths are tried in priority order: surface control if
                                // the handler has it enabled, then hybrid if requested, and
                                // otherwise a texture layer with a fallback mode.
                                if (handler.isSurfaceControlEnabled()) {
                                    val id = map["id"] as Int
                                    val viewType = map["viewType"] as String?
                                    val direction = map["direction"] as Int
                                    // Surface-control and hybrid requests carry zero geometry.
                                    // Only the texture path reads top, left, width and height.
                                    val request = ViewCreationRequest(id, viewType, 0.0, 0.0, 0.0, 0.0, direction, null, params)
                                    handler.createWithSurfaceControl(request)
                                    result.success(null)
                                } else if (hybrid) {
                                    val id = map["id"] as Int
                                    val viewType = map["viewType"] as String?
                                    val direction = map["direction"] as Int
                                    val request = ViewCreationRequest(
                                        id, viewType, 0.0, 0.0, 0.0, 0.0, direction,
                                        ViewDisplayMode.HYBRID_ONLY, params
                                    )
                                    handler.createForPlatformViewLayer(request)
                                    result.success(null)
                                } else {
                                    val hybridFallback =
                                        map.containsKey("hybridFallback") && map["hybridFallback"] as Boolean
                                    val id = map["id"] as Int
                                    val viewType = map["viewType"] as String?
                                    val top = if (map.containsKey("top")) map["top"] as Double else 0.0
                                    val left = if (map.containsKey("left")) map["left"] as Double else 0.0
                                    val width = map["width"] as Double
                                    val height = map["height"] as Double
                                    val direction = map["direction"] as Int
                                    val request = ViewCreationRequest(
                                        id, viewType, top, left, width, height, direction,
                                        if (hybridFallback) ViewDisplayMode.TEXTURE_WITH_HYBRID_FALLBACK
                                        else ViewDisplayMode.TEXTURE_WITH_VIRTUAL_FALLBACK,
                                        params
                                    )
                                    // A return value of -2 means the handler fell back to hybrid
                                    // mode, and Dart receives null. Any other value is sent back
                                    // as the texture id.
                                    val textureId = handler.createForTextureLayer(request)
                                    if (textureId == -2L) {
                                        if (!hybridFallback) {
                                            // Falling back without hybridFallback set raises an
                                            // AssertionError. It is not an IllegalStateException,
                                            // so it escapes the catch below.
                                            throw AssertionError("Platform view attempted to fall back to hybrid mode when not requested.")
                                        }
                                        result.success(null)
                                    } else {
                                        result.success(textureId)
                                    }
                                }
                            } catch (e: IllegalStateException) {
                                // Only an IllegalStateException is turned into an error reply,
                                // with the stack trace as details. Other exceptions propagate to
                                // the caller.
                                val stackTraceString = Log.getStackTraceString(e)
                                result.error(null, "error", stackTraceString)
                            }
                        }
                        "offset" -> {
                            val map = arguments as Map<*, *>
                            try {
                                handler.offset(map["id"] as Int, map["top"] as Double, map["left"] as Double)
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                val stackTraceString = Log.getStackTraceString(e)
                                result.error(null, "error", stackTraceString)
                            }
                        }
                        "resize" -> {
                            val map = arguments as Map<*, *>
                            // The request is built before the try, so a malformed argument map
                            // throws instead of producing an error reply.
                            val request = ViewResizeRequest(map["id"] as Int, map["width"] as Double, map["height"] as Double)
                            try {
                                // Resize replies asynchronously through ResultForwarder, so
                                // result.success is not called here.
                                handler.resize(request, ResultForwarder(result, 4))
                            } catch (e: IllegalStateException) {
                                val stackTraceString = Log.getStackTraceString(e)
                                result.error(null, "error", stackTraceString)
                            }
                        }
                        "clearFocus" -> {
                            // clearFocus receives the bare view id as its argument, not a map.
                            val id = arguments as Int
                            try {
                                handler.clearFocus(id)
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                val stackTraceString = Log.getStackTraceString(e)
                                result.error(null, "error", stackTraceString)
                            }
                        }
                        "synchronizeToNativeViewHierarchy" -> {
                            val synchronize = arguments as Boolean
                            try {
                                handler.synchronizeToNativeViewHierarchy(synchronize)
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                val stackTraceString = Log.getStackTraceString(e)
                                result.error(null, "error", stackTraceString)
                            }
                        }
                        "touch" -> {
                            // The arguments are a positional list of 16 entries, so the order must
                            // match the sender's encoding. Entries 5 and 6 pass through uncast,
                            // entries 9 and 10 are narrowed from Double to Float, and entry 15 is
                            // widened to Long.
                            val list = arguments as List<*>
                            val touch = ViewTouchEvent(
                                list[0] as Int, list[1] as Number, list[2] as Number, list[3] as Int, list[4] as Int,
                                list[5], list[6], list[7] as Int, list[8] as Int,
                                (list[9] as Double).toFloat(), (list[10] as Double).toFloat(),
                                list[11] as Int, list[12] as Int, list[13] as Int, list[14] as Int,
                                (list[15] as Number).toLong()
                            )
                            try {
                                handler.onTouch(touch)
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                val stackTraceString = Log.getStackTraceString(e)
                                result.error(null, "error", stackTraceString)
                            }
                        }
                        "setDirection" -> {
                            val map = arguments as Map<*, *>
                            val id = map["id"] as Int
                            val direction = map["direction"] as Int
                            try {
                                handler.setDirection(id, direction)
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                val stackTraceString = Log.getStackTraceString(e)
                                result.error(null, "error", stackTraceString)
                            }
                        }
                        "dispose" -> {
                            // Only the id entry of the map is read.
                            val id = (arguments as Map<*, *>)["id"] as Int
                            try {
                                handler.dispose(id)
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                val stackTraceString = Log.getStackTraceString(e)
                                result.error(null, "error", stackTraceString)
                            }
                        }
                        else -> result.notImplemented()
                    }
                }
            }
            else -> {
                val restoration = target as u_2
                val method = call.method
                val arguments = call.arguments
                if (method != "get") {
                    if (method != "put") {
                        result.notImplemented()
                    } else {
                        // put stores the raw bytes, or null, and acknowledges immediately.
                        restoration.f = arguments as ByteArray?
                        result.success(null)
                    }
                } else {
                    // Records that a get has been received, before deciding how to reply.
                    restoration.e = true
                    // The reply is deferred by keeping result in b only when d is false and c is
                    // true. In every other case the stored bytes are converted by u_2.f and sent
                    // immediately.
                    if (!restoration.d && restoration.c) {
                        // Reply later, once the pending data has arrived.
                        restoration.b = result
                    } else {
                        val map = u_2.f(restoration.f as ByteArray?)
                        result.success(map)
                    }
                }
            }
        }
    }

    /**
     * The queue comes from the same router, so a handle made here is meant for setMessageHandler
     * on this router.
     */
    override fun makeBackgroundTaskQueue(options: TaskQueueOptions): SharedHandle {
        return (target as DartMessageRouter).makeBackgroundTaskQueue(options)
    }

    /**
     * Returns true at the first u0_2 whose a.p() is true. Returns false if no listener is set or
     * if no provider returns true.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (target as ActionMenuView).X0
        if (listener != null) {
            // The list is a CopyOnWriteArrayList, so iterating it while it is modified elsewhere
            // does not throw.
            for (provider in ((listener as CallbackHolder).owner as Toolbar).e1.b as CopyOnWriteArrayList<u0_2>) {
                if (provider.a.p()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Used by kind 20 only. Appends to the Vector created by the channel constructor.
     */
    fun addElement(element: ListElement) {
        (target as Vector<Any?>).addElement(element)
    }

    /**
     * Removes the display listener from any previous renderer before switching, so the old
     * renderer no longer calls it. The listener is added to the new renderer by resume, not here.
     */
    override fun attachToRenderer(renderer: l_2) {
        val surface = target as RenderedView
        surface.renderer?.g(surface.displayListener)
        surface.renderer = renderer
    }

    /**
     * Continuation for starting TOTP enrollment. A failed task becomes a failed task carrying the
     * same exception, rather than throwing.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            val exception = task.exception
            Preconditions.checkNotNull(exception)
            return Tasks.forException<Any?>(exception!!)
        }
        // A successful result of any other zzagi subtype throws IllegalArgumentException naming
        // that class.
        val result = task.result as zzagi
        if (result !is zzago) {
            val message = StringHelper.concat(
                "Response should be an instance of StartTotpMfaEnrollmentResponse but was ",
                result.javaClass.name, "."
            )
            throw IllegalArgumentException(message)
        }
        // The secret, the algorithm and the session info must be non-empty, or Preconditions
        // throws. Code length, interval and deadline are passed on unchecked.
        val sharedSecret = result.zzf()
        Preconditions.checkNotEmpty(sharedSecret)
        val hashAlgorithm = result.zze()
        Preconditions.checkNotEmpty(hashAlgorithm)
        val codeLength = result.zzc()
        val codeInterval = result.zzb()
        val completionDeadline = result.zzd()
        val sessionInfo = result.zza()
        Preconditions.checkNotEmpty(sessionInfo)
        // The FirebaseAuth in target is bundled into the returned secret.
        val auth = target as FirebaseAuth
        return Tasks.forResult(
            TotpEnrollmentSecret(sharedSecret, hashAlgorithm, codeLength, codeInterval, completionDeadline, sessionInfo, auth)
        )
    }

    /**
     * For kind 13, delegates to the SurfaceSpec in target, matching equals and hashCode.
     */
    override fun toString(): String = when (kind) {
        13 -> (target as SurfaceSpec).toString()
        else -> super.toString()
    }

    /**
     * Forwards mode changes to the ActionMenuView's S0 callback when one is set. Otherwise nothing
     * happens.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        (target as ActionMenuView).S0?.onMenuModeChange(menu)
    }

    /**
     * Decodes synchronously through ImageDecoder, with a HeaderListener bound to this instance. An
     * IOException is logged and becomes a null bitmap.
     */
    fun decodeImage(buffer: ByteBuffer, options: DecodeOptions?): Bitmap? {
        val source = ImageDecoder.createSource(buffer)
        try {
            return ImageDecoder.decodeBitmap(source, HeaderListener(this))
        } catch (e: IOException) {
            Log.e("FlutterImageDecoderImplDefault", "Failed to decode image", e)
            return null
        }
    }

    /**
     * Used by kind 23. Reads the current value without locking, so the value may already be stale
     * when the caller acts on it.
     */
    fun currentState(): CacheState {
        return (target as MutableValueFlow).current() as CacheState
    }

    /** Replaces the cached state unless the current one must be kept; data only moves to a newer version. */
    fun updateState(newState: CacheState) {
        // Lock-free update: read the current value, compute the next one, and retry if another
        // thread changed the value in between.
        val flow = target as MutableValueFlow
        var expected: Any?
        var next: Any?
        do {
            expected = flow.current()
            val current = expected as CacheState?
            next = current
            // ReadFailedState and UninitializedState are always replaced, even by a state with an
            // older version.
            if (current !is ReadFailedState && current != UninitializedState.INSTANCE) {
                if (current !is DataState) {
                    // A FinalState is kept unchanged, and any other state type throws c0_2.
                    if (current !is FinalState) {
                        throw c0_2()
                    }
                } else if (newState.version > current.version) {
                    next = newState
                }
            } else {
                next = newState
            }
            // A null is swapped for the FlowSymbols.NULL marker, so compareAndSet receives the
            // marker rather than a null reference.
            val nullMarker = FlowSymbols.NULL
            if (expected == null) {
                expected = nullMarker
            }
            if (next == null) {
                next = nullMarker
            }
        } while (!flow.compareAndSet(expected, next))
    }

    companion object {
        /**
         * Volatile, so a write from one thread is seen by reads on other threads.
         */
        @Volatile
        @JvmField
        var instance: BridgeHandler? = null

        @JvmStatic
        fun backEventArguments(event: BackEvent): HashMap<String, Any?> {
            val map = HashMap<String, Any?>(3)
            val touchX = event.touchX
            val touchY = event.touchY
            // touchOffset is null if either coordinate is NaN. For example, (12.0, NaN) gives null
            // rather than a one-sided pair.
            map["touchOffset"] = if (!touchX.isNaN() && !touchY.isNaN()) Arrays.asList(touchX, touchY) else null
            map["progress"] = event.progress
            map["swipeEdge"] = event.swipeEdge
            return map
        }
    }
}
