/*
 * Exercises DispatchRunnable, which takes a kind number, a target and an argument, and on run()
 * performs the action that the kind selects. Robolectric supplies Android views, loopers and
 * surfaces. Each test runs one or more kinds and then checks what the action changed: forwarded
 * callbacks, cancelled scopes, a torn-down camera pipe, completed tasks, posted Dart messages and
 * surface bookkeeping. The run helper builds a new runnable for each call. The ise helper runs a
 * block that must throw IllegalStateException and returns that exception's message for matching.
 */
package app.tasks

import android.graphics.*
import android.os.*
import android.util.Size
import android.view.Surface
import android.widget.TextView
import androidx.appcompat.app.k0_2
import androidx.appcompat.widget.v0_2
import androidx.fragment.app.j0_2
import androidx.lifecycle.g0_2
import apps.AppInstance
import capture.Releasable
import com.google.android.gms.tasks.TaskCompletionSource
import components.*
import config.EntrySet
import dart.DartEngineExecutor
import devices.*
import dispatch.ThreadMarkingExecutor
import effects.*
import executors.*
import futures.Completer
import graphics.GlRenderer
import host.HostCallback
import io.flutter.plugins.firebase.auth.AuthPlugin
import io.flutter.plugins.webviewflutter.*
import java.io.IOException
import java.util.concurrent.*
import java.util.concurrent.atomic.*
import kotlinx.coroutines.*
import kotlin.jvm.internal.Ref
import messaging.Codec
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import pipe.CaptureCallbackWrapper
import providers.ValueProvider
import results.ResultHolder
import session.SessionState
import shared.*
import support.*

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    fun run(k: Int, t: Any?, a: Any?) = DispatchRunnable(k, t, a).run()

    fun ise(b: () -> Unit) = assertThrows(IllegalStateException::class.java, b).message

    @Test
    fun forwardingKinds() {
        val got = ArrayList<Any?>()
        val cs = CaptureSource(); val ps = PreviewSource(); val req = SurfaceRequest(Size(4, 3)); val ev = CameraEvent()
        // Kinds 4 and 7 hand their target source to the state callback, and kind 6 calls the
        // target handle and then the argument handle, skipping a null argument.
        run(4, cs, StateCallback { got.add(it) }); run(7, ps, StateCallback { got.add(it) })
        run(6, SessionHandle { got.add("a") }, SessionHandle { got.add("b") }); run(6, SessionHandle { got.add("c") }, null)
        // Kind 8 gives the request to the provider, kind 22 gives the event to the consumer, and
        // kind 24 calls the wrapper with id -1 when the argument is null.
        run(8, SurfaceProvider { got.add(it) }, req); run(22, consumers.EventConsumer { got.add(it) }, ev)
        run(24, CaptureCallbackWrapper { _, id -> got.add(id) }, null)
        assertEquals(listOf(cs, ps, "a", "b", "c", req, ev, -1), got)
        // Kind 3 sets the fragment manager's host, and kind 25 stores the state in the holder.
        val fm = j0_2(); val host = object : HostCallback {}; run(3, fm, host); assertSame(host, fm.host)
        val holder = StateHolder(); val st = DeviceState(); run(25, holder, st); assertSame(st, holder.state)
        // Kind 16 applies the typeface through v0_2, whose b leaves the view's typeface alone on
        // null.
        val tv = TextView(RuntimeEnvironment.getApplication()); run(16, v0_2(tv), Typeface.MONOSPACE)
        assertSame(Typeface.MONOSPACE, tv.typeface)
        val owner = ObserverOwnerImpl(); val entry = ObserverEntry(); val obs = object : g0_2<Any?> {}
        // Kind 13 adds the entry to the owner's observers, and kind 12, reaching the owner through
        // a binding, removes the observer, so only the entry is left.
        run(13, owner, entry); owner.observers().add(obs); run(12, ObserverBinding { owner }, obs)
        assertEquals(listOf<Any?>(entry), owner.observers().toList())
        var texReleased = false; val tex = object : SurfaceTexture(1) { override fun release() { texReleased = true } }
        // Kind 26 releases both the surface and its texture.
        val surface = Surface(tex); run(26, surface, tex); assertTrue(!surface.isValid && texReleased)
        run(2, EntrySet(listOf(1)), SessionState(StateObserver()))
        // A null target together with a session state that holds null throws NullPointerException.
        assertThrows(NullPointerException::class.java) { run(2, null, SessionState(null)) }
    }

    @Test
    fun scopesCancelledAndSerialExecutorMovesOn() {
        val a = Ref.ObjectRef<CoroutineScope>().apply { element = CoroutineScope(Job()) }; val b = Ref.ObjectRef<CoroutineScope>().apply { element = CoroutineScope(Job()) }
        // Kind 0 cancels the scopes held by both refs.
        run(0, a, b); assertTrue(!a.element.isActive && !b.element.isActive)
        val ran = ArrayList<Runnable>(); val ex = k0_2 { ran.add(it) }; val next = Runnable {}; ex.tasks.add(next)
        // Kind 1 runs the task and, even when the task throws, schedules the next queued one
        // through b, so the executor moves on while the exception still reaches the caller.
        ise { run(1, ex, Runnable { throw IllegalStateException() }) }
        assertEquals(listOf(next), ran)
    }

    @Test
    fun runtimeShutdownTearsPipeDownOnce() {
        val released = AtomicInteger(); val listener = DeviceListener(DeviceSource(AtomicReference(Releasable { released.incrementAndGet() })))
        val pc = PipeController(LazyListener { listener }); pc.listenerLazy.getValue()
        // Tracker state that the shutdown must reset: a current camera, a count and a pending
        // entry.
        pc.tracker.current = "cam"; pc.tracker.count = 2; pc.tracker.pending.add(1)
        // A running id collection whose job the shutdown must cancel and clear.
        val job = Job(); pc.idSource.collecting.set(true); pc.idSource.collectJob = job
        val pool = Executors.newSingleThreadExecutor(); val ht = HandlerThread("h").apply { start() }
        val rt = CameraRuntime(pc, ht, ShutdownExecutor(pool)); val c1 = Completer()
        // Kind 5 shuts the runtime down: it resets the tracker, stops the collection, closes the
        // listener, releases the device, shuts the pool, ends the handler thread and completes the
        // completer.
        run(5, rt, c1)
        val t = pc.tracker
        assertTrue(!t.active && t.current == null && t.count == 0 && t.pending.isEmpty())
        assertTrue(job.isCancelled && pc.idSource.collectJob == null && !pc.idSource.collecting.get())
        assertTrue(listener.closed && released.get() == 1)
        // join waits up to five seconds for the handler thread to end.
        ht.join(5000); assertTrue(pool.isShutdown && !ht.isAlive && c1.future.isDone)
        // A second shutdown still completes its completer but does not release the device again,
        // so the count stays 1.
        val c2 = Completer(); run(5, rt, c2); assertTrue(released.get() == 1 && c2.future.isDone)
        val pc2 = PipeController(LazyListener { DeviceListener(DeviceSource(AtomicReference())).apply { closed = true } })
        pc2.listenerLazy.getValue(); val c3 = Completer()
        // When the listener is already closed, kind 5 fails with Kotlin's default check message
        // and leaves the completer pending.
        assertEquals("Check failed.", ise { run(5, CameraRuntime(pc2, null, null), c3) }); assertFalse(c3.future.isDone)
    }

    @Test
    fun authPluginCleanup() {
        val plugin = AuthPlugin(); var cancelled = 0; plugin.streamCancellers["ch"] = Runnable { cancelled++ }; AuthPlugin.credentials[1] = "cred"
        // Kind 9 runs every stream canceller, clears the shared credentials map and completes the
        // task successfully.
        val ok = TaskCompletionSource<Void?>(); run(9, plugin, ok)
        assertTrue(ok.task.isSuccessful && cancelled == 1 && AuthPlugin.credentials.isEmpty())
        val boom = IllegalStateException(); plugin.streamCancellers["ch"] = Runnable { throw boom }; AuthPlugin.credentials[1] = "cred"
        // If a canceller throws, the task fails with that exception and the credentials stay, so
        // the test clears the shared map itself.
        val failed = TaskCompletionSource<Void?>(); run(9, plugin, failed)
        assertSame(boom, failed.task.exception); assertEquals(1, AuthPlugin.credentials.size); AuthPlugin.credentials.clear()
    }

    @Test
    fun javaScriptMessagePosted() {
        val dart = DartEngineExecutor(); val got = ArrayList<Any?>()
        // Handler on the channel that the JavaScript channel posts to; it records the decoded
        // message and replies with an empty list.
        dart.router.setDartHandler("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannelFlutterApi.postMessage") { m, reply ->
            got.add(Codec().decodeMessage(m)); reply.reply(Codec().encodeMessage(ArrayList<Any?>()))
        }
        // The instance manager maps the channel to identifier 7, which kind 10 sends together with
        // the message, and a channel with no identifier makes kind 10 throw.
        val ids = InstanceManager(); val channel = c0_2(PigeonRegistrar(dart, ids)); ids.a[channel] = 7L
        run(10, channel, "hi"); assertEquals(listOf(listOf(7L, "hi")), got)
        assertEquals("Could not find identifier for JavaScriptChannel.", ise { run(10, c0_2(PigeonRegistrar(dart, ids)), "x") })
    }

    @Test
    fun matchingStreamsRemovedOnMainOnly() {
        val reg = StreamRegistry(); val k3 = StreamKey(2); listOf(StreamKey(1), StreamKey(1), k3).forEach { reg.streams[it] = null }
        // Kind 11 removes the streams whose keys are in the argument set, leaving only k3.
        run(11, StreamRegistryOwner(reg), setOf(StreamKey(1))); assertEquals(setOf(k3), reg.streams.keys)
        var e: Throwable? = null
        // Run off the main thread, kind 11 throws IllegalStateException and removes nothing.
        Thread { e = runCatching { run(11, StreamRegistryOwner(reg), setOf(k3)) }.exceptionOrNull() }.apply { start(); join() }
        assertTrue(e is IllegalStateException); assertEquals(setOf(k3), reg.streams.keys)
    }

    @Test
    fun lastUserOutCompletes() {
        val t = UseTracker(); val c = Completer(); t.completer = c; t.future = c.future
        // The two users share one owner, because b's owner comes from a's binding.
        val a = ObserverBinding { ObserverOwnerImpl() }; val b = ObserverBinding(a::owner); t.users += listOf(a, b)
        // Kind 14 removes the user given as argument, and while another user remains the completer
        // stays pending and in place.
        run(14, t, a); assertFalse(c.future.isDone); assertSame(c, t.completer)
        // Removing the last user completes the future and clears both the completer and the
        // future.
        run(14, t, b); assertTrue(c.future.isDone && t.completer == null && t.future == null)
    }

    @Test
    fun surfaceTermination() {
        // activeCount is shared by every surface, so the test compares against the count taken
        // just before.
        val s = ManagedSurface(CompletableFuture.completedFuture(null)); val active = ManagedSurface.activeCount.get()
        run(15, s, "trace"); assertEquals(active - 1, ManagedSurface.activeCount.get())
        val bad = ManagedSurface(CompletableFuture.failedFuture<Any>(Exception())); bad.useCount = 2
        // A surface still in use makes kind 15 fail with IllegalArgumentException, whose message
        // includes its closed flag and use count.
        val e = assertThrows(IllegalArgumentException::class.java) { run(15, bad, "trace") }
        assertTrue(e.message!!.contains("[closed: false, use_count: 2]"))
    }

    @Test
    fun providerOnceAndLazySet() {
        val d = DeferredProvider(); val p = ValueProvider { 5 }
        // Kind 17 installs the provider as the delegate and clears the handler, and a second call
        // throws.
        run(17, d, p); assertSame(p, d.delegate); assertNull(d.handler)
        assertEquals("provide() can be called only once.", ise { run(17, d, p) })
        // Kind 18 parks the provider in pending while values is null, and once values exists it
        // adds the provider's value 5 instead.
        val set = LazySet(); run(18, set, p); assertEquals(setOf<Any>(p), set.pending)
        set.values = HashSet(); run(18, set, p); assertEquals(setOf<Any>(5), set.values)
    }

    @Test
    fun latchSettableAndThreadMarker() {
        // Kind 19 runs the task, stores its result and counts the latch down, and a throwing task
        // still counts down, so two runs take the count from 2 to 0.
        val latch = CountDownLatch(2); val task = PendingTask { 3 }; run(19, task, latch); assertEquals(3, task.result)
        ise { run(19, PendingTask { throw IllegalStateException() }, latch) }; assertEquals(0, latch.count)
        // Kind 21 calls the callable and completes the holder's task with its result, or fails the
        // task with the thrown exception.
        val ok = SettableTask(); run(21, Callable { 4 }, ResultHolder(ok)); assertEquals(4, ok.future.get())
        val bad = SettableTask(); run(21, Callable { throw IOException() }, ResultHolder(bad)); assertTrue(bad.future.isCompletedExceptionally)
        val ex = ThreadMarkingExecutor(); var seen: Boolean? = null
        // Kind 27 sets the executor's thread marker while the runnable runs and clears it
        // afterwards.
        run(27, ex, Runnable { seen = ex.marker.get() }); assertEquals(true, seen); assertNull(ex.marker.get())
    }

    @Test
    fun threadSettingsAppliedBeforeRunning() {
        val policy = StrictMode.ThreadPolicy.Builder().detectDiskReads().penaltyLog().build(); val seen = ArrayList<Any>()
        val r = Runnable { seen += Process.getThreadPriority(Process.myTid()); seen += StrictMode.getThreadPolicy().toString() }
        // Kind 20 sets the thread priority before running and installs the policy when one is
        // given, so with a null policy the earlier policy stays, as the second recorded policy
        // shows.
        run(20, ThreadSettings(10, policy), r); run(20, ThreadSettings(5, null), r)
        assertEquals(listOf(10, policy.toString(), 5, policy.toString()), seen)
    }

    @Test
    fun appDeletedOrLookupFailureReported() {
        // Kind 23 deletes the named app and succeeds, and once the app is gone a second run fails
        // the task with IllegalStateException.
        AppInstance.initializeApp("gone"); val ok = TaskCompletionSource<Void?>(); run(23, "gone", ok); assertTrue(ok.task.isSuccessful)
        val missing = TaskCompletionSource<Void?>(); run(23, "gone", missing); assertTrue(missing.task.exception is IllegalStateException)
    }

    @Test
    fun outputAndInputSurfacesOfProcessor() {
        val renderer = GlRenderer(1, Thread.currentThread()); renderer.initialized.set(true)
        // The executor passed here runs each task at once on the calling thread.
        val proc = SurfaceProcessor(renderer, Executor { it.run() }, null)
        val surf = Surface(SurfaceTexture(2)); var closed = false; var onClose: Runnable? = null
        val out = object : SurfaceOutput {
            override fun obtainSurface(executor: Executor, listener: Runnable) = surf.also { onClose = listener }
            override fun close() { closed = true }
        }
        // Kind 28 obtains the output's surface, records it and registers it with the renderer, and
        // the close listener it passes undoes both and closes the output.
        run(28, proc, out); assertSame(surf, proc.outputs[out]); assertTrue(surf in renderer.surfaces)
        onClose!!.run(); assertTrue(closed && proc.outputs.isEmpty() && renderer.surfaces.isEmpty())
        val req = SurfaceRequest(Size(640, 480)); val info = TransformationInfo(); req.transformationInfo = info
        // Kind 29 creates the request's input surface, passes its transformation info to the
        // renderer and sets the GL executor for transformation updates.
        run(29, proc, req)
        assertEquals(1, proc.inputCount); assertSame(info, renderer.inputInfo); assertTrue(req.surface!!.isValid)
        assertSame(proc.glExecutor, req.transformationExecutor)
        val other = SurfaceProcessor(GlRenderer(1, null).apply { initialized.set(true) }, proc.glExecutor, null)
        // A second processor given the same request throws IllegalStateException, yet its input
        // count still reads 1.
        ise { run(29, other, req) }; assertEquals(1, other.inputCount)
    }
}
