/*
 * Robolectric tests of CameraCallbackHandler, which acts on the target it wraps according to an
 * int mode; h uses mode 4 when none is given. The tests cover labelled completer resolvers, image
 * acquisition, a frame ring buffer, forwarding of task outcomes, exitApp on MainActivity, sensor
 * periods, key reply flags, controller creation, view class matching and zoom. Outcomes are
 * collected in got.
 */
package app.camera.bridge

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Size
import android.view.Surface
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.vapor_space.mobile.MainActivity
import io.flutter.plugins.firebase.auth.DartCallReply
import io.flutter.view.TextureRegistry.SurfaceProducer
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import l0.r_2
import l0.s_2
import l0.t_2
import messaging.MethodInvocation
import messaging.MethodResult
import messaging.StandardCodec
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class CameraCallbackHandlerTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val got = mutableListOf<Any?>()
    private val done = d1.i_2()
    private fun h(target: Any, mode: Int = 4) = CameraCallbackHandler(target, mode)
    private val result = object : MethodResult {
        override fun success(result: Any?) { got += result }
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { got += errorCode }
        override fun notImplemented() { got += "none" }
    }

    /**
     * A test image: close marks it closed, and h() returns the info it was built with.
     */
    class Img(private val info: Any?) : f0.l1_2 {
        var closed = false
        override fun close() { closed = true }
        override fun h() = info
    }

    @Test
    fun resolverStoresCompleterUnderItsLabel() {
        val repo = l0.o0_2(); val settable = v0.k_2(); val output = v0.n_2()
        assertEquals("CameraRepository-deinit", h(repo, 1).z(done))
        assertEquals("SettableFuture hashCode: ${settable.hashCode()}", h(settable, 12).z(done))
        assertEquals("SurfaceOutputImpl close future complete", h(output).z(done))
        // Each resolver returns its label and stores the same done completer in its wrapped
        // object.
        assertEquals(listOf(done, done, done), listOf(repo.e, settable.o, output.G0))
    }

    @Test
    fun jobEndCompletesCompleter() {
        val job = Job(); val cancelled = Job(); val other = d1.i_2()
        assertEquals("Job.asListenableFuture", h(job, 5).z(done))
        h(cancelled, 5).z(other)
        job.complete(); cancelled.cancel()
        // In mode 5, completing the job sets null on done, and cancelling the other job cancels
        // the future of the other completer.
        assertNull(done.future.get()); assertTrue(other.future.isCancelled)
    }

    @Test
    fun fetchLaunchesIntoCompleter() {
        val fetcher = l6.l_2(CoroutineScope(Dispatchers.Unconfined)) { "data" }
        // With the Unconfined dispatcher the fetch runs at once, so done already holds "data".
        assertEquals("FetchData for PipeCameraPresence0", h(fetcher, 6).z(done))
        assertEquals("data", done.future.get())
    }

    @Test
    fun futureForwardedToCompleter() {
        val input = h6.a_2()
        val label = h(input, 8).z(done)
        // The label names the input future, and completing the input with 7 completes done with 7.
        assertEquals("nonCancellationPropagating[$input]", label)
        input.complete(7)
        assertEquals(7, done.future.get())
    }

    @Test
    fun producerBacksSurfaceRequest() {
        val texture = Surface(SurfaceTexture(1))
        val producer = object : SurfaceProducer {
            override val surface = texture
            override fun setCallback(callback: SurfaceProducer.Callback?) { got += callback is n8.q_2 }
            override fun setSize(width: Int, height: Int) { got += Size(width, height) }
        }
        val request = f0.j2_2(Size(640, 480))
        val handler = CameraCallbackHandler(z7.l_2(), producer)
        // a(request) gives the producer a callback and the request's 640 by 480 size, and gives
        // the request the producer's surface.
        handler.a(request)
        assertEquals(listOf(true, Size(640, 480)), got)
        assertSame(texture, request.surface)
        // The constructor taking a producer sets mode 17.
        assertEquals(17, handler.mode)
        texture.release()
    }

    @Test
    fun mode0ClosesAcquiredImage() {
        val image = Img(null)
        // Mode 0 acquires the image and closes it.
        h(Any(), 0).b { image }
        assertTrue(image.closed)
    }

    @Test
    fun ringBufferKeepsThreeSettledFrames() {
        val settled = r0.b_2(l0.v_2(s_2.PASSIVE_FOCUSED, r_2.CONVERGED, t_2.CONVERGED))
        for (callback in listOf(Any(), null)) {
            val buffer = q.ImageRingBuffer(callback)
            // There are four frames with PASSIVE_FOCUSED, CONVERGED, CONVERGED metadata, then one
            // with LOCKED_FOCUSED and a null middle state.
            val frames = List(4) { Img(settled) } + Img(r0.b_2(l0.v_2(s_2.LOCKED_FOCUSED, null, t_2.CONVERGED)))
            frames.forEach { f -> h(q.s0_2(buffer)).b { f } }
            // The buffer keeps three frames, newest first; the first frame has been pushed out.
            assertEquals(frames.slice(1..3).reversed(), buffer.a_3.toList())
            // The pushed-out first frame is closed only when the buffer has a non-null callback.
            // The fifth frame is closed and not kept. Frames two to four stay open.
            assertEquals(listOf(callback != null, false, false, false, true), frames.map { it.closed })
        }
        // An acquire that throws is logged once under CXCP instead of failing the call.
        h(q.s0_2(q.ImageRingBuffer(null))).b { throw IllegalStateException() }
        assertEquals("Failed to acquire latest image", ShadowLog.getLogsForTag("CXCP").single().msg)
    }

    @Test
    fun taskOutcomesForwarded() {
        // onSuccess hands the value to the wrapped consumer in mode 18 and in the default mode;
        // onFailure hands over the exception's message.
        h(z7.f_2 { got += "f$it" }, 18).onSuccess(1)
        h(z7.g_2 { got += "g$it" }).onSuccess(2)
        h({ m: String -> got += m }).onFailure(Exception("lost"))
        val reply = object : DartCallReply {
            override fun success(result: Any?) { got += result }
            override fun error(error: Throwable?) { got += error?.message }
        }
        // Mode 10 maps a finished task to the reply: a result goes to success, an exception to
        // error.
        h(reply, 10).onComplete(Tasks.forResult<Any?>(3))
        h(reply, 10).onComplete(Tasks.forException(Exception("no")))
        // Completing any task for a wrapped BarcodeScanner closes the scanner.
        h(object : BarcodeScanner { override fun close() { got += "closed" } }).onComplete(Tasks.forResult<Any?>(4))
        assertEquals(listOf("f1", "g2", "lost", 3, "no", "closed"), got)
    }

    @Test
    fun exitAppFinishesMainActivity() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val call = StandardCodec.INSTANCE.encodeMethodCall(MethodInvocation("exitApp", null))
        activity.engine.router.dispatchFromDart(MainActivity.CHANNEL, call) {}
        println("MainActivity got \"exitApp\" on channel \"${MainActivity.CHANNEL}\"; finishing: ${activity.isFinishing}")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun samplingPeriodSetAndOthersNotImplemented() {
        val sensors = ctx.getSystemService(SensorManager::class.java)!!
        val gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {}
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        sensors.registerListener(listener, gyroscope, 5)
        val stream = x7.StreamHandler(sensors, gyroscope).apply { c = listener }
        val idle = x7.StreamHandler(sensors, null)
        val plugin = x7.a_2(idle, idle, idle, stream, idle)
        // The gyroscope stream sits fourth in the plugin. Setting its period stores 60000 in f and
        // replies null, and the listener stays registered.
        h(plugin).onMethodCall(MethodInvocation("setGyroscopeSamplingPeriod", 60000), result)
        h(plugin).onMethodCall(MethodInvocation("setCompassSamplingPeriod", 1), result)
        // This wraps a cursor bridge whose handler throws. activateSystemCursor reports an error,
        // and the unknown method m gets notImplemented.
        val cursor = h(app.bridge.BridgeHandler(messaging.MouseCursorHandler { error(it) }, 27), 27)
        cursor.onMethodCall(MethodInvocation("activateSystemCursor", mapOf("kind" to "x")), result)
        cursor.onMethodCall(MethodInvocation("m", null), result)
        assertEquals(60000, stream.f)
        assertTrue(shadowOf(sensors).hasListener(listener, gyroscope))
        assertEquals(listOf(null, "none", "error", "none"), got)
    }

    @Test
    fun keyReplyHandledFlag() {
        val channel = a2.d_2(d8.d0_2 { got += it })
        // Only {"handled":true} gives true; an empty object and null both give false.
        listOf(JSONObject("{\"handled\":true}"), JSONObject(), null).forEach { h(channel).d(it) }
        assertEquals(listOf(true, false, false), got)
    }

    @Test
    fun createReturnsOrBuildsHeartBeatController() {
        val executor = Executor { it.run() }
        val key = n6.r_2(Executor::class.java)
        val consumer = object : u6.d_2 {}
        val app = i6.h("app", "1:2")
        val container = a0.a_2()
        container.g.putAll(mapOf(n6.r_2(Context::class.java) to ctx, n6.r_2(i6.h::class.java) to app, key to executor))
        container.h[n6.r_2(u6.d_2::class.java)] = setOf(consumer)
        // Mode 4 builds the controller from the container's Context, the app, the consumer set and
        // the executor stored under key.
        val built = h(key).create(container) as u6.c_2
        assertEquals(listOf(ctx, app.f(), setOf(consumer), executor), listOf(built.a, built.b, built.c, built.e))
        // Mode 2 returns the wrapped key itself.
        assertSame(key, h(key, 2).create(container))
    }

    @Test
    fun viewMatchesListedClass() {
        val view = TextView(ctx)
        // A view matches when it is an instance of any listed class, so TextView matches even
        // though Button is listed first; an empty array matches nothing.
        assertEquals(listOf(true, false), listOf(arrayOf(Button::class.java, TextView::class.java), arrayOf()).map { h(it).c(view) })
    }

    @Test
    fun setZoomNeedsCamera() {
        val control = l0.b_2(); val scanner = z7.l_2()
        // With the scanner's h unset, setZoom returns false.
        assertFalse(h(z7.q_2(scanner)).setZoom(2f))
        scanner.h = l0.e0_2(null, control)
        assertTrue(h(z7.q_2(scanner)).setZoom(2f))
        // Once h is set with control, setZoom returns true and control's zoom ratio becomes 2.
        assertEquals(2f, control.zoomRatio, 0f)
    }
}
