/*
 * Routes many unrelated callback interfaces through one object: each override casts [target] to
 * the type that callback needs and, where one override serves several behaviours, picks among them
 * by [mode]. The only state is those two constructor values, so a mismatched pairing fails with a
 * ClassCastException only when the callback fires. The callbacks cover camera image readers and
 * surface requests, future completers, method-channel calls, dependency factories, task listeners
 * and zoom control.
 */
package app.camera.bridge

import android.content.Context
import android.util.Log
import android.view.View
import b0.l_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import com.vapor_space.mobile.MainActivity
import d1.j_2
import d8.d0_2
import d8.p_2
import f0.j2_2
import f0.l1_2
import f0.s1_2
import i6.h
import io.flutter.plugins.firebase.auth.DartCallReply
import io.flutter.view.TextureRegistry
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import l0.g1_2
import l0.h1_2
import l0.o0_2
import l0.r_2
import l0.s_2
import l0.t_2
import l0.v_2
import n8.q_2
import o8.n_2
import o8.o_2
import org.json.JSONException
import org.json.JSONObject
import q.s0_2
import v0.k_2
import z7.w_2

/**
 * Shared callback whose behaviour is selected by [mode]; [target] holds the object it acts on.
 */
class CameraCallbackHandler(@JvmField val target: Any, @JvmField val mode: Int) : g1_2, j_2, n6.d_2, o8.c_2, o_2,
    OnCompleteListener<Any?>, x8.c_2, s1_2, OnSuccessListener<Any?>, OnFailureListener,
    ZoomSuggestionOptions.ZoomCallback {

    /**
     * Keeps the surface producer as [target] with mode 17, which is the pairing that [a] casts
     * back to a surface producer.
     */
    constructor(scanner: z7.l_2, surfaceProducer: TextureRegistry.SurfaceProducer) : this(surfaceProducer, 17)

    /**
     * Hands the completer to the object chosen by mode and returns a text label for it; any mode
     * other than 1, 5, 6, 8 and 12 treats target as a v0.n_2 and stores the completer in G0.
     */
    override fun z(completer: d1.i_2): Any? {
        return when (mode) {
            1 -> {
                val repository = target as o0_2
                // The completer is written while holding the lock object kept in repository.a, so
                // other code locking on it sees e set.
                synchronized(repository.a) {
                    repository.e = completer
                    "CameraRepository-deinit"
                }
            }
            5 -> {
                // The completion handler receives the job's cause, which is null when the job
                // finished normally, and passes it on to complete the completer.
                val onEnd = app.support.CameraActionFunction(completer, 6)
                (target as Job).invokeOnCompletion { onEnd(it) }
                "Job.asListenableFuture"
            }
            6 -> {
                val dataFetcher = target as l6.l_2
                // The fetch runs as a coroutine launched in the fetcher's scope g, with the
                // completer passed in for that coroutine to complete.
                dataFetcher.g.launch(block = b0.p_2(dataFetcher, completer, null, 2))
                "FetchData for PipeCameraPresence0"
            }
            8 -> {
                val future = target as h6.a_2
                q0.f_2.e(false, future, completer, h5.a_2.q())
                "nonCancellationPropagating[$future]"
            }
            12 -> {
                val settableFuture = target as k_2
                settableFuture.o = completer
                "SettableFuture hashCode: ${settableFuture.hashCode()}"
            }
            else -> {
                (target as v0.n_2).G0 = completer
                "SurfaceOutputImpl close future complete"
            }
        }
    }

    /**
     * The producer is sized to the requested resolution before its surface is read and handed
     * over, so the surface matches what the request asked for.
     */
    override fun a(request: j2_2) {
        val texture = target as TextureRegistry.SurfaceProducer
        texture.setCallback(q_2(request, 16))
        // For example, a request resolution of 1920x1080 sets the producer to 1920 by 1080.
        val resolution = request.b
        texture.setSize(resolution.width, resolution.height)
        val surface = texture.surface
        // The executor runs only the result listener, and is shut down once that has run.
        val executor = Executors.newSingleThreadExecutor()
        request.a(surface, executor) { p_2(surface, 4).accept(it); executor.shutdown() }
    }

    override fun b(reader: h1_2) {
        when (mode) {
            0 -> {
                // An IllegalStateException from acquiring is swallowed, so the callback simply
                // returns.
                try {
                    val image = reader.acquireLatestImage()
                    l_2.r(
                        "CaptureNode",
                        "OnImageAvailableListener: mCurrentRequest ID = null, image.isNull = ${image == null}"
                    )
                    // With no current request to attach it to, as the log text states, an acquired
                    // image is logged and closed straight away.
                    if (image != null) {
                        p0.g_2.j()
                        l_2.l0("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $image")
                        image.close()
                    }
                } catch (e: IllegalStateException) {
                }
            }
            else -> {
                val owner = target as s0_2
                try {
                    val image = reader.acquireLatestImage()
                    if (image != null) {
                        val ringBuffer = owner.c
                        val info = image.h()
                        var evicted: Any? = null
                        // Image info of any other type yields no capture result, which counts as
                        // unsettled below and closes the frame.
                        val metadata: v_2? = if (info is r0.b_2) info.a else null
                        // Only frames with settled focus, exposure and white balance are kept.
                        if (metadata == null ||
                            (metadata.f() != s_2.LOCKED_FOCUSED && metadata.f() != s_2.PASSIVE_FOCUSED ||
                                (metadata.d() != r_2.CONVERGED || metadata.e() != t_2.CONVERGED))
                        ) {
                            image.close()
                        } else {
                            // Under the buffer's lock, when three or more frames are held, C()
                            // takes one out before the new frame goes to the front, so newest
                            // frames sit first.
                            synchronized(ringBuffer.b) {
                                if ((ringBuffer.a_3 as ArrayDeque<*>).size >= 3) {
                                    evicted = ringBuffer.C()
                                }
                                (ringBuffer.a_3 as ArrayDeque<l1_2>).addFirst(image)
                            }
                            // The evicted frame is closed only after the lock is released, and
                            // only when ringBuffer.c is set.
                            if (ringBuffer.c != null && evicted != null) {
                                (evicted as l1_2).close()
                            }
                        }
                    }
                } catch (e: IllegalStateException) {
                    // The failure is logged only when l_2.I() returns true.
                    if (l_2.I()) {
                        Log.e("CXCP", "Failed to acquire latest image")
                    }
                }
            }
        }
    }

    /**
     * Mode 18 passes the result to a z7.f_2 target; every other mode uses z7.g_2.
     */
    override fun onSuccess(result: Any?) {
        when (mode) {
            18 -> (target as z7.f_2).invoke(result)
            else -> (target as z7.g_2).invoke(result)
        }
    }

    /**
     * Mode 9 handles activity calls, mode 27 cursor calls and every other mode sets sensor
     * sampling periods.
     */
    override fun onMethodCall(call: n_2, result: o8.p_2) {
        when (mode) {
            9 -> {
                val activity = target as MainActivity
                // Only exitApp is acted on, by finishing the activity.
                when (call.a) {
                    "exitApp" -> {
                        activity.finish()
                    }
                }
            }
            27 -> {
                // The cursor handler is the one set on the channel's BridgeHandler.
                val cursorHandler = (target as app.bridge.BridgeHandler).target as messaging.MouseCursorHandler?
                if (cursorHandler == null || call.a != "activateSystemCursor") {
                    result.b()
                } else {
                    try {
                        // A non-map argument or a missing or non-string kind throws here, and the
                        // catch turns it into an error reply with code "error".
                        cursorHandler.activateSystemCursor((call.b as Map<*, *>)["kind"] as String)
                        result.c(true)
                    } catch (e: Exception) {
                        result.error("error", e.message, null)
                    }
                }
            }
            else -> {
                val channelManager = target as x7.a_2
                // Each method name selects one stream handler; an unknown name gives null and the
                // b() reply.
                val streamHandler = when (call.a) {
                    "setAccelerationSamplingPeriod" -> channelManager.X
                    "setMagnetometerSamplingPeriod" -> channelManager.E0
                    "setUserAccelerometerSamplingPeriod" -> channelManager.Y
                    "setGyroscopeSamplingPeriod" -> channelManager.Z
                    "setBarometerSamplingPeriod" -> channelManager.F0
                    else -> null
                }

                // The new period is stored first; a listener already in c is unregistered and
                // registered again for sensor d at that period, because a registered listener
                // keeps the rate it was registered with, e.g. setGyroscopeSamplingPeriod with
                // 20000 re-registers at 20000.
                streamHandler?.let {
                    it.f = call.b as Int
                    it.a.let { sensorManager ->
                        it.c?.let { sensorListener ->
                            sensorManager.unregisterListener(sensorListener)
                            sensorManager.registerListener(it.c, it.d, it.f)
                        }
                    }
                }

                // A recognised setter replies with null whether or not a listener was
                // re-registered.
                if (streamHandler != null) {
                    result.c(null)
                } else {
                    result.b()
                }
            }
        }
    }

    /**
     * A null reply, or JSON whose handled value is missing or not a boolean, leaves handled false,
     * so the key event is passed on as not handled.
     */
    override fun d(reply: Any?) {
        val platformReplyChannel = target as a2.d_2
        var handled = false
        if (reply != null) {
            try {
                handled = (reply as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            }
        }
        (platformReplyChannel.b as d0_2).d(handled)
    }

    /**
     * Mode 2 returns target itself on every call; other modes treat target as the key for the
     * executor fetched from the container and build a new u6.c_2 on each call.
     */
    override fun create(container: n6.b_2): Any? {
        return when (mode) {
            2 -> target
            else -> {
                val executorKey = target as n6.r_2
                val backendRegistry = container as a0.a_2
                u6.c_2(
                    backendRegistry.a(Context::class.java) as Context,
                    (backendRegistry.a(h::class.java) as h).f(),
                    backendRegistry.c(n6.r_2.a(u6.d_2::class.java)),
                    backendRegistry.d(z6.b_2::class.java),
                    backendRegistry.e(executorKey) as Executor
                )
            }
        }
    }

    /**
     * True when the view is an instance of any listed class; an empty array gives false.
     */
    override fun c(view: View): Boolean {
        val classes = target as Array<Class<*>>
        return classes.any { it.isInstance(view) }
    }

    /**
     * Mode 10 forwards the task's result or exception to the Dart reply; other modes close the
     * scanner whatever the task's outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        when (mode) {
            10 -> {
                val callback = target as DartCallReply
                if (task.isSuccessful) {
                    callback.success(task.result)
                } else {
                    callback.error(task.exception)
                }
            }
            else -> {
                val scanner = target as BarcodeScanner
                scanner.close()
            }
        }
    }

    /**
     * The localized message is sent when present, otherwise the exception's toString.
     */
    override fun onFailure(e: Exception) {
        val report = target as (String) -> Any?
        report.invoke(e.localizedMessage ?: e.toString())
    }

    /**
     * A scanner without a camera in h throws w_2, which becomes false; a camera whose q() is null
     * still returns true without applying the ratio.
     */
    override fun setZoom(zoomRatio: Float): Boolean {
        val cameraController = target as z7.q_2
        return try {
            val scanner = cameraController.F0!!
            val camera = scanner.h ?: throw w_2()
            val cameraControl = camera.q()
            if (cameraControl != null) {
                (cameraControl as l0.b_2).g(zoomRatio)
            }
            true
        } catch (e: w_2) {
            false
        }
    }
}
