/*
 * Runs one of many small deferred actions in a single Runnable, chosen by the integer kind fixed
 * at construction, with primary and secondary cast in run to whatever types that branch expects. A
 * caller builds it with a constructor that fits the kind and hands it to an executor, looper, view
 * or dispatcher, so the two fields must match the kind or the casts fail at run time. Actions
 * include delivering future outcomes, finishing loader tasks, a limited-parallelism worker loop,
 * resuming continuations, job and activity lifecycle steps, auth callbacks and animation
 * reposting. Only kind 2 rewrites primary while running.
 */
package app.dispatch

import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobService
import android.graphics.Typeface
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.f0_2
import callbacks.ValueConsumer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import core.AppInstance
import core.VerificationException
import coroutine.ContinuationHolder
import coroutine.DispatchFailureException
import coroutine.ExceptionReporter
import dispatching.Dispatching
import dispatching.LimitedTaskDispatcher
import dragging.DragHelper
import fonts.FontCallbackHolder
import futures.FutureValues
import io.flutter.plugins.firebase.auth.AuthStateStreamListener
import io.flutter.plugins.firebase.auth.IdTokenStreamListener
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import loading.AsyncLoader
import observable.ObservableFuture
import recreation.ActivityRecreation
import recreation.RecreationCallbacks
import tasks.LoadTask
import tasks.TaskStatus
import token.RefreshFailureListener
import token.TokenRefresher
import verification.VerificationListener

/**
 * Runnable that performs one of several small deferred actions, selected by [kind],
 * on the objects held in [primary] and [secondary].
 */
class DispatchRunnable : Runnable {
	/**
	 * Selects the branch of run; any value not matched by 0 to 15 falls through to resuming a
	 * continuation on the dispatcher in primary.
	 */
	@JvmField
	val kind: Int

	@JvmField
	var primary: Any? = null

	@JvmField
	var secondary: Any? = null

	/**
	 * Selects kind 9 with both fields null, so primary must be assigned before run or the cast to
	 * VerificationListener throws.
	 */
	constructor() {
		kind = 9
	}

	override fun run() {
		when (kind) {
			// Delivers the outcome of a completed future to its callback.
			0 -> {
				val callback = secondary as ResultCallback
				val value = try {
					FutureResults.getDone(primary as Future<*>?)
				} catch (e: ExecutionException) {
					val cause = e.cause
					callback.onFailure(cause ?: e)
					return
				} catch (e: RuntimeException) {
					callback.onFailure(e)
					return
				} catch (e: Error) {
					callback.onFailure(e)
					return
				}
				// Reached only when no catch returned, so the callback gets exactly one call.
				callback.onSuccess(value)
			}

			// Finishes a load task and hands its result to the loader's listener.
			1 -> {
				val task = secondary as LoadTask
				val result = primary
				// A cancelled task never reaches the listener; if it is the loader's
				// cancellingTask, that slot is cleared and the pending task is started.
				if (task.cancelled.get()) {
					val loader: AsyncLoader = task.loader
					if (loader.cancellingTask === task) {
						loader.cancellingTask = null
						loader.executePendingTask()
					}
				} else {
					val loader: AsyncLoader = task.loader
					// A task that is no longer the loader's current one is handled like a
					// cancelled one.
					if (loader.task !== task) {
						if (loader.cancellingTask === task) {
							loader.cancellingTask = null
							loader.executePendingTask()
						}
					} else if (!loader.abandoned) {
						loader.task = null
						val listener: f0_2? = loader.listener
						if (listener != null) {
							// The result goes to one of two listener methods depending on whether
							// this thread is the main looper thread.
							if (Looper.myLooper() === Looper.getMainLooper()) {
								listener.k(result)
							} else {
								listener.l(result)
							}
						}
					}
				}
				// Set on every path, including cancelled, superseded and abandoned tasks.
				task.status = TaskStatus.FINISHED
			}

			// Worker loop of a dispatcher with limited parallelism; yields after 16 tasks when needed.
			2 -> {
				// The counter is never reset, so after the 16th task every later task asks the
				// dispatcher whether it should yield.
				var fairnessCounter = 0
				try {
					while (true) {
						try {
							(primary as Runnable).run()
						} catch (e: Throwable) {
							// A failing task is reported and the loop still moves on to the next
							// one.
							ExceptionReporter.report(EmptyCoroutineContext, e)
						}
						val limited = secondary as LimitedTaskDispatcher
						// An empty queue ends this worker.
						val next = limited.obtainNextTask() ?: return
						primary = next
						if (++fairnessCounter < 16) {
							continue
						}
						val dispatcher: CoroutineDispatcher = limited.dispatcher
						val dispatchNeeded = try {
							dispatcher.isDispatchNeeded(limited)
						} catch (e: Throwable) {
							throw DispatchFailureException(e, dispatcher, limited)
						}
						if (!dispatchNeeded) {
							continue
						}
						// Reposts this same runnable; primary already holds the next task, so it
						// runs first when the worker resumes.
						Dispatching.safeDispatch(dispatcher, limited, this)
						return
					}
				} catch (e: Throwable) {
					val limited = secondary as LimitedTaskDispatcher
					synchronized(limited.workerAllocationLock) {
						LimitedTaskDispatcher.runningWorkers.decrementAndGet(limited)
					}
					throw e
				}
			}

			// Resumes a continuation with the outcome of a completed future.
			3 -> {
				val continuation = secondary as ContinuationHolder
				val future: Future<*> = primary as ObservableFuture
				// A cancelled future cancels the continuation without a cause instead of reading a
				// value.
				if (future.isCancelled) {
					continuation.cancel(null)
				} else {
					try {
						continuation.resumeWith(FutureValues.getResult(future))
					} catch (e: ExecutionException) {
						val cause = e.cause
						// A failure with no cause cannot be forwarded, so KotlinNullPointerException is
						// thrown to the caller.
						if (cause == null) {
							throw KotlinNullPointerException()
						}
						continuation.resumeWith(Result.failure<Any?>(cause))
					}
				}
			}

			// The false argument tells the job scheduler the job needs no reschedule.
			4 -> {
				val service: JobService = primary as JobInfoSchedulerService
				val params = secondary as JobParameters?
				service.jobFinished(params, false)
			}

			5 -> (primary as RecreationCallbacks).recreatingActivity = secondary

			6 -> (primary as Application).unregisterActivityLifecycleCallbacks(secondary as RecreationCallbacks?)

			// Stops the activity through the hidden performStopActivity method.
			7 -> {
				val token = secondary
				val activityThread = primary
				try {
					// Prefers the variant that takes a reason string and falls back to the
					// two-parameter one.
					val stopWithReason: Method? = ActivityRecreation.performStopActivity3Params
					if (stopWithReason != null) {
						stopWithReason.invoke(activityThread, token, false, "AppCompat recreation")
					} else {
						ActivityRecreation.performStopActivity2Params.invoke(activityThread, token, false)
					}
				} catch (e: RuntimeException) {
					// Only a plain RuntimeException whose message starts with "Unable to stop" is
					// rethrown; other runtime exceptions end here unlogged, while remaining
					// throwables are logged.
					if (e.javaClass == RuntimeException::class.java && e.message != null
						&& e.message!!.startsWith("Unable to stop")) {
						throw e
					}
				} catch (e: Throwable) {
					Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
				}
			}

			8 -> (primary as IdTokenStreamListener).a(secondary as FirebaseAuth?)

			9 -> (primary as VerificationListener).onVerificationFailed(secondary as VerificationException?)

			10 -> (primary as AuthStateStreamListener).a(secondary as FirebaseAuth?)

			// Starts refreshing the current user's token.
			11 -> {
				// Resolves the auth instance for the app named by primary; with no current user
				// nothing is started.
				val instance = FirebaseAuth.getInstance(AppInstance.getInstance(primary as String?))
				val user: FirebaseUser? = instance.f
				if (user != null) {
					val task: Task<*> = instance.g(user, true)
					TokenRefresher.logger.log("Token refreshing started")
					// The failure listener receives this runnable.
					task.addOnFailureListener(RefreshFailureListener(this, 3))
				}
			}

			// Forwards the outcome of the input future to the chained future's sink.
			12 -> try {
				// Cancellation of the input cancels the chained future without interrupting it,
				// and the finally clears inputFuture on every outcome.
				try {
					val future: CompleterFuture = secondary as ChainedFuture
					val value = FutureResults.getUninterruptibly(primary as ObservableFuture?)
					future.completer?.set(value)
				} catch (e: CancellationException) {
					(secondary as ChainedFuture).cancel(false)
				} catch (e: ExecutionException) {
					val future: CompleterFuture = secondary as ChainedFuture
					future.completer?.setException(e.cause)
				}
			} finally {
				(secondary as ChainedFuture).inputFuture = null
			}

			// The typeface is passed on only when the holder's target is present.
			13 -> {
				val holder = primary as FontCallbackHolder
				val typeface = secondary as Typeface?
				(holder.target as androidx.appcompat.widget.v0_2?)?.b(typeface)
			}

			14 -> (primary as ValueConsumer).accept(secondary)

			// Keeps posting itself while the swiped view is still settling.
			15 -> {
				// Reposts itself on each animation frame while continueSettling returns true, and
				// stops once it returns false or no drag helper is set.
				val dragHelper: DragHelper? = (secondary as SwipeDismissBehavior<*>).a
				if (dragHelper != null && dragHelper.continueSettling()) {
					val view = primary as View
					view.postOnAnimation(this)
				}
			}

			else -> (secondary as ContinuationHolder).resumeUndispatched(primary as CoroutineDispatcher?)
		}
	}

	/**
	 * Kind 0 shows the class name and its callback; other kinds use the default text.
	 */
	override fun toString(): String {
		return when (kind) {
			0 -> DispatchRunnable::class.java.simpleName + "," + (secondary as ResultCallback?)
			else -> super.toString()
		}
	}

	constructor(kind: Int, primary: Any?, secondary: Any?) {
		this.kind = kind
		this.primary = primary
		this.secondary = secondary
	}

	/**
	 * Takes secondary before primary; the Boolean is ignored and only separates this signature
	 * from the three-argument one.
	 */
	constructor(secondary: Any?, primary: Any?, kind: Int, unused: Boolean) {
		this.kind = kind
		this.secondary = secondary
		this.primary = primary
	}

	/**
	 * Builds kind 11 with the refresher in secondary and the app name in primary.
	 */
	constructor(refresher: TokenRefresher, appName: String) {
		kind = 11
		secondary = refresher
		com.google.android.gms.common.internal.b0_2.d(appName)
		primary = appName
	}

	/**
	 * Builds kind 15 with the behavior in secondary and the view to post on in primary.
	 */
	constructor(behavior: SwipeDismissBehavior<*>, view: View, unused: Boolean) {
		kind = 15
		secondary = behavior
		primary = view
	}
}
