/*
 * Runs one of thirty small operations picked by kind, such as camera and pipe shutdown, surface
 * creation and release, observer bookkeeping, and completing a task or future from a call's
 * outcome. Each branch or helper casts target and arg to the types it needs, so a wrong pairing
 * throws ClassCastException only when run() executes. The object holds no state beyond its three
 * constructor values, and nothing in the class limits how many times run() may be called.
 */
package app.tasks

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.os.StrictMode
import android.util.Log
import android.view.Surface

import androidx.appcompat.app.k0_2
import androidx.appcompat.widget.v0_2
import androidx.lifecycle.g0_2

import apps.AppInstance

import capture.Releasable

import com.google.android.gms.tasks.TaskCompletionSource

import components.DeferredProvider
import components.LazySet

import config.EntrySet

import consumers.EventConsumer

import devices.DeviceListener
import devices.DeviceState
import devices.StateHolder

import dispatch.ThreadMarkingExecutor

import effects.SurfaceOutput
import effects.SurfaceProcessor
import effects.SurfaceReleaseCallback

import executors.SettableTask
import executors.ThreadSettings

import futures.Completer
import futures.Settable

import graphics.GlChecks

import host.HostCallback
import host.HostUtils

import io.flutter.plugins.firebase.auth.AuthPlugin
import io.flutter.plugins.firebase.auth.PigeonReply
import io.flutter.plugins.webviewflutter.c0_2
import io.flutter.plugins.webviewflutter.x_2

import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import logging.Logger

import messaging.Codec

import pipe.CaptureCallbackWrapper

import processing.OutputTask

import providers.ValueProvider

import results.ResultHolder

import session.SessionState

import shared.BasicChannel
import shared.CameraEvent
import shared.CameraRuntime
import shared.CaptureSource
import shared.NotifyTask
import shared.ObserverOwner
import shared.PreviewSource
import shared.SessionHandle
import shared.ShutdownExecutor
import shared.StateObserver
import shared.StreamKey
import shared.SurfaceProvider
import shared.SurfaceRequest
import shared.TaggedCallback
import shared.TransformationInfo

import support.ManagedSurface
import support.ObserverBinding
import support.ObserverEntry
import support.ObserverOwnerImpl
import support.StateCallback
import support.StreamRegistryOwner
import support.UseTracker

import threads.Threads

/** An unified Runnable for immediate dispatching a wide range of common operations. */
class DispatchRunnable(val kind: Int, val target: Any?, val arg: Any?) : Runnable {

    override fun run() {
        // Any kind outside 0 to 28, including negative values, reaches the else branch, which
        // requires target to be a SurfaceProcessor and arg a SurfaceRequest.
        when (kind) {
            0 -> {
                // Each element is read when run() executes, so the scopes cancelled are whatever
                // the two refs hold at that moment. If cancelling the first scope throws, the
                // second is not cancelled.
                val target = target as Ref.ObjectRef<*>
                val arg = arg as Ref.ObjectRef<*>
                (target.element as CoroutineScope).cancel()
                (arg.element as CoroutineScope).cancel()
            }
            1 -> {
                val target = target as k0_2
                val arg = arg as Runnable
                // arg runs first; target.a() runs in the finally block even when arg throws, and
                // that exception still propagates afterwards.
                try {
                    arg.run()
                } finally {
                    target.a()
                }
            }
            2 -> {
                val target = target as EntrySet?
                val arg = arg as SessionState
                val values = HashSet<Any?>()
                if (target != null)
                    values.addAll(target.items)
                (arg.observer as StateObserver).javaClass
            }
            3 -> {
                val target = target as androidx.fragment.app.j0_2
                val arg = arg as HostCallback
                HostUtils.attach(target, arg)
            }
            4 -> {
                val target = target as CaptureSource
                val arg = arg as StateCallback
                arg.onStateChanged(target)
            }
            5 -> {
                val target = target as CameraRuntime
                val arg = arg as Completer
                val p = target.pipeController
                // getAndSet(true) lets only the first dispatch do the stop work. A later one with
                // the same runtime skips to the thread shutdown and then completes arg.
                if (!p.stopped.getAndSet(true)) {
                    val tracker = p.tracker
                    tracker.active = false
                    // active is set to false before the lock is taken; the reset of current, count
                    // and pending happens as one step under the tracker's lock.
                    synchronized(tracker.lock) {
                        tracker.current = null
                        tracker.count = 0
                        tracker.pending.clear()
                    }
                    val source = p.idSource
                    Log.i("PipePresenceSrc", "Stopping camera ID flow collection.")
                    // compareAndSet lets only one caller cancel and null out collectJob, even if
                    // several stops overlap.
                    if ((source.collecting as AtomicBoolean).compareAndSet(true, false)) {
                        source.collectJob?.cancel(null)
                        source.collectJob = null
                    }
                    // isInitialized() is checked first so that stopping never creates the listener
                    // only to close it.
                    if (p.listenerLazy.isInitialized()) {
                        val presence = p.listenerLazy.getValue() as DeviceListener
                        synchronized(presence.lock) {
                            // A listener that is already closed throws here. The exception leaves
                            // run(), so neither the thread shutdown nor arg.set(null) happens.
                            if (presence.closed)
                                throw IllegalStateException("Check failed.")
                            (presence.source.handle.get() as Releasable).release()
                            presence.closed = true
                        }
                    }
                }
                // With no handler thread, the executor shutdown and quit are skipped, but arg is
                // still completed.
                if (target.handlerThread != null) {
                    val executor = target.executor
                    if (executor is ShutdownExecutor) {
                        synchronized(executor.lock) {
                            // Checking isShutdown under the executor's lock keeps two stops from
                            // both calling shutdown().
                            if (!executor.delegate.isShutdown)
                                executor.delegate.shutdown()
                        }
                    }
                    target.handlerThread.quit()
                }
                // arg is completed only after every earlier step has returned; any exception above
                // leaves it unset.
                arg.set(null)
            }
            6 -> {
                val target = target as SessionHandle
                val arg = arg as SessionHandle?
                target.close()
                arg?.close()
            }
            7 -> {
                val target = target as PreviewSource
                val arg = arg as StateCallback
                arg.onStateChanged(target)
            }
            8 -> {
                val target = target as SurfaceProvider
                val arg = arg as SurfaceRequest
                target.onSurfaceRequested(arg)
            }
            9 -> {
                val target = target as AuthPlugin
                val arg = arg as TaskCompletionSource<Void?>
                // The shared credentials are cleared only after target.removeEventListeners() succeeds.
                // Any exception goes to arg rather than to the caller.
                try {
                    target.removeEventListeners()
                    AuthPlugin.credentials.clear()
                    arg.setResult(null)
                } catch (e: Exception) {
                    arg.setException(e)
                }
            }
            10 -> {
                val target = target as c0_2
                val arg = arg as String?
                val pigeonRegistrar = target.c
                val reply = x_2(1)
                // If no identifier is found for target, this throws before any message is sent.
                val identifier = pigeonRegistrar.b.e(target)
                    ?: throw IllegalStateException("Could not find identifier for JavaScriptChannel.")

                // The payload is a two-element list holding the identifier and then the message; a
                // null message is sent as a null element.
                BasicChannel(pigeonRegistrar.a, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannelFlutterApi.postMessage", Codec(), null, 18)
                    .send(ArrayList(Arrays.asList(identifier, arg)), PigeonReply(reply, 18))
            }
            11 -> {
                removeMatchingEntries()
            }
            12 -> {
                val target = target as ObserverBinding
                val arg = arg as g0_2<*>
                // Removes arg from the observer collection of the owner that the binding returns.
                target.owner().observers().remove(arg)
            }
            13 -> {
                val target: ObserverOwner = target as ObserverOwnerImpl
                val arg = arg as ObserverEntry
                target.observers().add(arg)
            }
            14 -> {
                releaseIfUnused()
            }
            15 -> {
                handleSurfaceTermination()
            }
            16 -> {
                val target = target as v0_2
                val arg = arg as Typeface
                target.b(arg)
            }
            17 -> {
                provideOnce()
            }
            18 -> {
                addOrComplete()
            }
            19 -> {
                val target = target as PendingTask
                val arg = arg as CountDownLatch
                // The latch is counted down in finally, so a thread waiting on it is released even
                // if target.run() throws. For example, a latch created with count 1 drops to 0
                // either way.
                try {
                    target.run()
                } finally {
                    arg.countDown()
                }
            }
            20 -> {
                val target = target as ThreadSettings
                val arg = arg as Runnable
                // The priority and the StrictMode policy are applied to the thread that calls
                // run() and are not restored after arg returns. A null threadPolicy leaves the
                // current policy in place.
                android.os.Process.setThreadPriority(target.priority)
                target.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                arg.run()
            }
            21 -> {
                val target = target as Callable<*>
                val arg = arg as ResultHolder
                val value: Settable = arg.result as SettableTask
                // The callable's return value or its Exception completes the settable result; an
                // Error is not caught and propagates from run().
                try {
                    value.set(target.call())
                } catch (e: Exception) {
                    value.setException(e)
                }
            }
            22 -> {
                val target = target as EventConsumer
                val arg = arg as CameraEvent
                target.accept(arg)
            }
            23 -> {
                val target = target as String
                val arg = arg as TaskCompletionSource<Void?>
                try {
                    // A failure inside getInstance() goes to arg as an exception. Any exception
                    // from delete() other than IllegalStateException also reaches the outer catch.
                    val task = AppInstance.getInstance(target)
                    try {
                        task.delete()
                    } catch (e: IllegalStateException) {
                        // A failed delete is ignored; the task still completes.
                    }
                    arg.setResult(null)
                } catch (e: Exception) {
                    arg.setException(e)
                }
            }
            24 -> {
                val target = target as CaptureCallbackWrapper
                val arg = arg as CameraCaptureSession?
                val captureCallback = target.callback
                // A null callback throws NullPointerException. Otherwise the abort is reported
                // with -1 as the sequence id and with arg as the session, which may be null.
                captureCallback!!.onCaptureSequenceAborted(arg, -1)
            }
            25 -> {
                val target = target as StateHolder
                val arg = arg as DeviceState
                target.update(arg)
            }
            26 -> {
                val target = target as Surface?
                val arg = arg as SurfaceTexture?
                target!!.release()
                arg!!.release()
            }
            27 -> {
                val target = target as ThreadMarkingExecutor
                val arg = arg as Runnable
                val ignoreThisThreadFutures = target.marker
                // The marker stays set for the current thread only while arg runs, because
                // remove() in finally clears it even when arg throws.
                ignoreThisThreadFutures.set(true)
                try {
                    arg.run()
                } finally {
                    ignoreThisThreadFutures.remove()
                }
            }
            28 -> {
                val target = target as SurfaceProcessor
                val arg = arg as SurfaceOutput
                // The surface for this output is obtained with an OutputTask callback on the GL
                // executor, registered with the renderer, and then stored under arg in outputs.
                val imageReader = arg.obtainSurface(target.glExecutor, OutputTask(2, target, arg))
                target.renderer.registerOutput(imageReader)
                target.outputs[arg] = imageReader
            }
            else -> {
                val target = target as SurfaceProcessor
                val arg = arg as SurfaceRequest

                // The count is raised before the renderer checks, so it stays raised if either
                // check throws.
                target.inputCount++
                val renderer = target.renderer
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkGlThread(renderer.glThread)
                // The texture wraps the renderer's texture name, and its buffer takes the
                // request's size; a 1920×1080 resolution gives a 1920×1080 buffer.
                val surfaceTexture = SurfaceTexture(renderer.textureName)
                surfaceTexture.setDefaultBufferSize(arg.resolution.width, arg.resolution.height)
                val surface = Surface(surfaceTexture)
                val executor = target.glExecutor
                val callback = TaggedCallback(6, target, arg)
                var transformation: TransformationInfo? = null
                // The listener and executor are stored and the current transformation is read
                // under one lock. Any later update goes to the new listener, and a value present
                // at registration is delivered once through NotifyTask.
                synchronized(arg.lock) {
                    arg.transformationListener = callback
                    arg.transformationExecutor = executor
                    transformation = arg.transformationInfo
                }
                transformation?.let { executor.execute(NotifyTask(callback, it, 0)) }
                // The release callback receives the texture and the surface so that both can be
                // cleaned up when the requester gives the surface back.
                arg.provideSurface(surface, target.glExecutor, SurfaceReleaseCallback(target, arg, surfaceTexture, surface))
                // The frame listener is attached last, on glHandler, after the surface has been
                // handed to the request.
                surfaceTexture.setOnFrameAvailableListener(target, target.glHandler)
            }
        }
    }
    /**
     * Requires the main thread. For each key, streams with the same id are first gathered into a
     * separate list and then removed, so the map is never changed while its keys are being
     * iterated. For example, key id 3 removes every registered stream whose id is 3; an empty arg
     * removes nothing.
     */
    private fun removeMatchingEntries() {
        val target = target as StreamRegistryOwner
        val arg = arg as Set<StreamKey>
        Threads.checkMainThread()
        synchronized(target.registry.lock) {
            for (key in arg) {
                val toRemove = ArrayList<StreamKey>()
                for (stream in target.registry.streams.keys)
                    if (stream.id == key.id)
                        toRemove.add(stream)
                for (stream in toRemove)
                    target.registry.streams.remove(stream)
            }
        }
    }
    /**
     * Drops one user under the tracker's lock. When the last user leaves, the completer is
     * completed with null and both the completer and the future are cleared.
     */
    private fun releaseIfUnused() {
        val target = target as UseTracker
        val arg = arg as ObserverBinding

        synchronized(target.lock) {
            target.users.remove(arg)
            if (target.users.isEmpty()) {
                target.completer!!.set(null)
                target.completer = null
                target.future = null
            }
        }
    }
    /**
     * get() blocks until the termination future completes. On success, the active count drops by
     * one and is logged together with the total. On failure, arg is logged as a stack trace and
     * the error is rethrown as IllegalArgumentException, with closed and useCount read under the
     * surface's lock.
     */
    private fun handleSurfaceTermination() {
        val target = target as ManagedSurface
        val arg = arg as String
        try {
            target.terminationFuture.get()
            target.logCounts(ManagedSurface.activeCount.decrementAndGet(), ManagedSurface.totalCount.get(), "Surface terminated")
        } catch (e: Exception) {
            Logger.warn("DeferrableSurface", "Unexpected surface termination for $target\nStack Trace:\n$arg")
            synchronized(target.lock) {
                throw IllegalArgumentException(
                    String.format(
                        "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                        target, target.closed, target.useCount
                    ), e
                )
            }
        }
    }
    private fun provideOnce() {
        val target = target as DeferredProvider
        val arg = arg as ValueProvider
        // A delegate other than EMPTY_PROVIDER means a provider was already set, so a second call
        // throws.
        if (target.delegate !== DeferredProvider.EMPTY_PROVIDER)
            throw IllegalStateException("provide() can be called only once.")
        val oldDelegate: x_2?
        synchronized(target) { oldDelegate = target.handler; target.handler = null; target.delegate = arg }
        oldDelegate!!::class.java
    }
    /**
     * Under the set's lock, a provider is queued in pending while values is null. Once values
     * exists, the provider's get() runs immediately and its result is added.
     */
    private fun addOrComplete() {
        val target = target as LazySet
        val arg = arg as ValueProvider
        synchronized(target) {
            if (target.values == null)
                target.pending.add(arg)
            else
                target.values.add(arg.get())
        }
    }
}
