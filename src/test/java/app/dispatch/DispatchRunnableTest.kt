/*
 * Tests DispatchRunnable, which picks an action by its int kind and applies it to a target p and a
 * second value s. Several tests use futures built from CompleterFuture: one done with a value, one
 * failed with boom, one cancelled, and noCause, which reports done but throws an
 * ExecutionException without a cause. Each test drives one or more kinds and checks the callbacks,
 * state or logs they reach.
 */
package app.dispatch

import android.graphics.Typeface.DEFAULT
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.v0_2
import androidx.lifecycle.f0_2
import callbacks.ValueConsumer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.auth.*
import core.*
import coroutine.*
import dispatching.LimitedTaskDispatcher
import dragging.DragHelper
import fonts.FontCallbackHolder
import java.io.IOException
import java.util.concurrent.ExecutionException
import kotlin.concurrent.thread
import kotlin.coroutines.*
import kotlinx.coroutines.*
import loading.AsyncLoader
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog.getLogsForTag
import org.robolectric.util.ReflectionHelpers.getField
import recreation.*
import tasks.LoadTask
import tasks.TaskStatus.FINISHED
import token.TokenRefresher
import verification.VerificationListener

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
	val boom = IOException()
	fun done(v: Any?) = CompleterFuture().apply { completer!!.set(v) }
	fun failed() = CompleterFuture().apply { completer!!.setException(boom) }
	fun cancelled() = CompleterFuture().apply { cancel(false) }
	val noCause = object : CompleterFuture() {
		override fun isDone() = true
		override fun get(): Any? = throw ExecutionException(null as Throwable?)
	}
	fun run(kind: Int, p: Any?, s: Any?) = DispatchRunnable(kind, p, s).run()

	@Test
	fun kind0() {
		val got = mutableListOf<Any?>()
		val cb = object : ResultCallback {
			override fun onSuccess(value: Any?) { got += value }
			override fun onFailure(t: Throwable) { got += t }
		}
		for (f in listOf(done(1), failed(), noCause, CompleterFuture())) run(0, f, cb)
		// Kind 0 gives 1 to onSuccess, and for the failed future it passes the cause, boom, to
		// onFailure.
		assertEquals(listOf(1, boom), got.take(2))
		// noCause yields the ExecutionException itself, and a future that is not done yields an
		// IllegalStateException.
		assertTrue(got[2] is ExecutionException && got[3] is IllegalStateException)
		assertEquals("DispatchRunnable,$cb", DispatchRunnable(0, null, cb).toString())
	}

	@Test
	fun kind1() {
		val loader = AsyncLoader({ it.run() }) { "new" }
		val seen = mutableListOf<String>()
		loader.listener = object : f0_2() {
			override fun k(v: Any?) { seen += "k$v" }
			override fun l(v: Any?) { seen += "l$v" }
		}
		val t = LoadTask(loader).also { loader.task = it }
		run(1, "a", t)
		loader.task = LoadTask(loader)
		thread { run(1, "b", loader.task) }.join()
		val stale = LoadTask(loader).apply { cancelled.set(true) }
		loader.cancellingTask = stale
		loader.task = LoadTask(loader)
		run(1, "c", stale)
		shadowOf(getApplication().mainLooper).idle()
		loader.abandoned = true
		run(1, "d", LoadTask(loader).also { loader.task = it })
		// Runs on the test thread record through k and the run on another thread through l. The
		// stale cancelled task records nothing for "c", but after the main looper idles, k gets
		// "new", the loader's own result. The abandoned loader records nothing.
		assertEquals(listOf("ka", "lb", "knew"), seen)
		assertTrue(t.status == FINISHED && stale.status == FINISHED)
	}

	@Test
	fun kind2() {
		val posted = ArrayDeque<Runnable>()
		var fail = false
		val limited = LimitedTaskDispatcher(object : CoroutineDispatcher() {
			override fun dispatch(c: CoroutineContext, block: Runnable) = posted.addLast(block)
			override fun isDispatchNeeded(c: CoroutineContext) = if (fail) error("") else true
		}, 1)
		val rep = mutableListOf<Throwable>()
		var ran = 0
		val th = Thread.currentThread()
		th.setUncaughtExceptionHandler { _, e -> rep += e }
		repeat(20) { limited.dispatch(EmptyCoroutineContext, Runnable { if (++ran == 1) throw boom }) }
		posted.removeFirst().run()
		// With a limit of 1, the twenty tasks post one worker, and its turn runs 16 of them. The
		// first task throws boom to the thread's uncaught handler without stopping the rest.
		assertEquals(16, ran)
		posted.removeFirst().run()
		th.uncaughtExceptionHandler = null
		// A second posted entry runs the last 4, leaving nothing posted, no running workers and
		// boom reported once.
		assertEquals(listOf(20, 0, 0, boom), listOf(ran, posted.size, limited.runningWorkerCount) + rep)
		fail = true
		repeat(17) { limited.dispatch(EmptyCoroutineContext, Runnable {}) }
		assertThrows(DispatchFailureException::class.java) { posted.removeFirst().run() }
		// When isDispatchNeeded throws, the worker's run raises DispatchFailureException, yet the
		// running count still drops to 0.
		assertEquals(0, limited.runningWorkerCount)
	}

	@Test
	fun kind3AndElse(): Unit = runBlocking {
		suspend fun await(kind: Int, p: Any?) = runCatching {
			suspendCancellableCoroutine<Any?> { run(kind, p, ContinuationHolder(it)) }
		}
		assertEquals(5, await(3, done(5)).getOrThrow())
		assertTrue(await(3, failed()).exceptionOrNull() is IOException)
		assertTrue(await(3, cancelled()).exceptionOrNull() is CancellationException)
		// Kind 3 resumes with the value, the IOException or a CancellationException; kind -1
		// resumes with Unit.
		assertEquals(Unit, await(-1, Dispatchers.Default).getOrThrow())
		suspendCancellableCoroutine<Any?> {
			assertThrows(KotlinNullPointerException::class.java) { run(3, noCause, ContinuationHolder(it)) }
			// Once kind 3 throws for noCause, the continuation is resumed by hand so that
			// runBlocking can return.
			it.resume(0)
		}
	}

	@Test
	fun oneLineKinds() {
		val job = shadowOf(JobInfoSchedulerService().also { run(4, it, null) })
		assertTrue(job.isJobFinished && !job.isRescheduleNeeded)
		val app = getApplication()
		val callbacks = RecreationCallbacks()
		run(5, callbacks, "token")
		app.registerActivityLifecycleCallbacks(callbacks)
		run(6, app, callbacks)
		// Kind 4 finishes the job without a reschedule, kind 5 stores the token as
		// recreatingActivity, and kind 6 unregisters the callbacks.
		assertFalse(getField<List<*>>(app, "mActivityLifecycleCallbacks").contains(callbacks))
		val e = VerificationException("x")
		val got = mutableListOf(callbacks.recreatingActivity)
		run(9, VerificationListener { got += it }, e)
		run(14, ValueConsumer { got += it }, 7)
		val helper = v0_2(TextView(app))
		run(13, FontCallbackHolder(helper), DEFAULT)
		run(13, FontCallbackHolder(null), null)
		// Kinds 9 and 14 pass their value to the listener or consumer. Kind 13 sets the typeface
		// on the helper's view and does not throw for a null holder.
		assertEquals(listOf("token", e, 7, DEFAULT), got + helper.a.typeface)
	}

	class FakeThread(val calls: MutableList<Any?> = mutableListOf()) {
		fun s3(t: Any?, s: Boolean, r: String) { calls += r }
		fun s2(t: Any?, s: Boolean) { calls += s; error("") }
	}

	@Test
	fun kind7() {
		val t = FakeThread()
		val m = FakeThread::class.java.methods.associateBy { it.name }
		ActivityRecreation.performStopActivity3Params = m["s3"]
		run(7, t, 1)
		ActivityRecreation.performStopActivity3Params = null
		ActivityRecreation.performStopActivity2Params = m["s2"]!!
		run(7, t, 1)
		run(7, 0, 1)
		// The three-parameter method gets the reason "AppCompat recreation"; with only the
		// two-parameter method, it gets false and throws.
		assertEquals(listOf("AppCompat recreation", false), t.calls)
		// Across the three runs, exactly one line is logged under ActivityRecreator.
		assertEquals(1, getLogsForTag("ActivityRecreator").size)
	}

	@Test
	fun kind11() {
		val auth = FirebaseAuth.getInstance(AppInstance.initializeApp("refresh"))
		val r = DispatchRunnable(TokenRefresher(), "refresh")
		r.run()
		auth.f = FirebaseUser("u")
		r.run()
		// The two runs, the second one with a signed-in user, log exactly these two messages, in
		// this order.
		assertEquals(listOf("Token refreshing started", "Failed to refresh token"),
			getLogsForTag("TokenRefresher").map { it.msg.substringBefore(':') })
	}

	@Test
	fun kind12() {
		// Kind 12 passes the input's outcome to the chained future and then clears inputFuture.
		fun chain(input: CompleterFuture) = ChainedFuture(input).also { run(12, input, it); assertNull(it.inputFuture) }
		assertEquals(3, chain(done(3)).get())
		// A failure arrives wrapped, with boom as its cause.
		assertSame(boom, runCatching { chain(failed()).get() }.exceptionOrNull()!!.cause)
		assertTrue(chain(cancelled()).isCancelled)
	}

	@Test
	fun kind15() {
		var posts = 0
		val view = object : View(getApplication()) {
			override fun postOnAnimation(action: Runnable) { posts++ }
		}
		val r = DispatchRunnable(SwipeDismissBehavior<View>().apply { a = DragHelper(view, 20, 10) }, view, true)
		repeat(2) { r.run() }
		// The two runs together post one animation frame and leave the view's left at 20.
		assertEquals(listOf(1, 20), listOf(posts, view.left))
	}
}
