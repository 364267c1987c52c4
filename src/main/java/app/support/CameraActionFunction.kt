/*
 * Bundles many small callbacks into one function object: kind picks the branch that invoke runs,
 * and target holds the object that branch casts and acts on. Most branches perform a side effect
 * and return Unit, while kinds 0, 3, 4 and 8 return a value. Any kind other than 0 to 12 runs the
 * rotation branch, and a target of the wrong type for its kind fails at the cast.
 */
package app.support

import android.hardware.camera2.CaptureResult
import android.util.Size

import f0.o0_2
import f0.r0_2

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex

import l0.e0_2
import l0.f1_2
import l0.l1_2
import l0.q2
import l0.x0_2

import v.a1_2
import v.y1_2

import z.a3_2
import z.c3_2
import z.z2_2

class CameraActionFunction(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * extra is neither stored nor read, so the resulting function only unlocks handle.
     */
    constructor(handle: Mutex, extra: ga.c_2) : this(handle, 5)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                target as a9.e_2
                // An element that is the collection itself is shown as the placeholder rather than
                // converted with toString, and a null p1 becomes "null".
                if (p1 === target) "(this Collection)" else p1.toString()
            }
            1 -> {
                target as b0.o_2
                target.f.addLast(p1)
                Unit
            }
            2 -> {
                target as a0.a_2
                target.f.addLast(p1)
                Unit
            }
            3 -> {
                target as f0.b0_2
                target.m
            }
            4 -> {
                target as Map<CaptureResult.Key<*>, List<*>>
                p1 as z.o_2
                // true only if the metadata value of every key is one of the accepted values
                var allOk = true
                for ((key, values) in target) {
                    // An empty map yields true, and the first failing key ends the loop. Example:
                    // with {K: [1, 2]}, if p1.c(K) returns 3, the result is false.
                    if (!values.contains(p1.c(key))) {
                        allOk = false
                        break
                    }
                }
                allOk
            }
            5 -> {
                target as Mutex
                // With a null owner no owner check is made, but the mutex must be locked when this
                // runs, or unlock throws IllegalStateException.
                target.unlock(null)
                Unit
            }
            6 -> {
                target as d1.i_2
                val t = p1 as Throwable?
                if (t != null) {
                    if (t is CancellationException) target.b()
                    else target.c(t)
                } else {
                    target.a(null)
                }
                Unit
            }
            7 -> {
                target as a1_2
                target.j = null
                Unit
            }
            8 -> {
                target as y1_2
                p1 as y.j_2
                val graphs = target.a_3
                // each graph gets a unique name from a shared counter
                synchronized(graphs.c) {
                    // The check throws IllegalStateException once graphs.d is true, before the
                    // counter moves, so a rejected call uses no number. Example: if
                    // incrementAndGet returns 5, the name is CameraGraph-5.
                    check(!graphs.d)
                    val name = "CameraGraph-" + y.n_2.b.incrementAndGet()
                    graphs.c(p1, y.n_2(name))
                }
            }
            9 -> {
                target as List<x0_2>
                for (item in target) {
                    item.b()
                }
                Unit
            }
            10 -> {
                target as CompletableDeferred<Any?>
                // A second invocation changes nothing, since complete on an already completed
                // deferred returns false.
                target.complete(Unit)
                Unit
            }
            11 -> {
                target as c3_2
                target.b.complete(Unit)
                Unit
            }
            12 -> {
                target as z2_2
                p1 as z.a_2
                // The result of trySend is not checked, so a failed send goes unreported.
                target.e.e.trySend(a3_2(p1))
                Unit
            }
            else -> {
                target as z7.l_2
                val rotation = p1 as Int
                // applies the new target rotation to the use case config and swaps the
                // resolution when the orientation turns by 90 degrees
                val useCase: r0_2? = target.n
                if (useCase != null) {
                    val current = (useCase.h_2 as f1_2).y(-1)
                    val changed: Boolean
                    // -1 marks an unset rotation. If the stored rotation already equals the new one,
                    // nothing is rebuilt and J() is not called.
                    if (current != -1 && current == rotation) {
                        changed = false
                    } else {
                        val builder: q2 = useCase.m(useCase.f)
                        val config = builder.b() as f1_2
                        val previous = config.y(-1)
                        if (previous == -1 || previous != rotation) {
                            val configBuilder = builder as o0_2
                            // When configBuilder.a is 0 or 1, only option r is set; any other
                            // value also sets option s to the same rotation.
                            when (configBuilder.a) {
                                0, 1 -> configBuilder.b.q(f1_2.r, rotation)
                                else -> {
                                    val options: l1_2 = configBuilder.b
                                    options.q(f1_2.r, rotation)
                                    options.q(f1_2.s, rotation)
                                }
                            }
                        }
                        // Example: if k0 gives 0 for previous and 90 for rotation, |90 - 0| % 180
                        // = 90 and a stored size of 640x480 becomes 480x640; results of 0 and 180
                        // give 0 and leave the size as it is.
                        if (previous != -1 && rotation != -1 && previous != rotation) {
                            val previousDegrees = j5.g_2.k0(previous)
                            if (Math.abs(j5.g_2.k0(rotation) - previousDegrees) % 180 == 90) {
                                val size = config.h(f1_2.u, null) as Size?
                                if (size != null) {
                                    (builder as o0_2).b.q(f1_2.u, Size(size.height, size.width))
                                }
                            }
                        }
                        // f takes the rebuilt config, and h_2 is then recomputed through p from
                        // camera.m(), e and j, or set to f itself when d() returns null.
                        useCase.f = builder.b()
                        val camera: e0_2? = useCase.d()
                        if (camera == null) {
                            useCase.h_2 = useCase.f
                        } else {
                            useCase.h_2 = useCase.p(camera.m(), useCase.e, useCase.j)
                        }
                        changed = true
                    }
                    // J() runs only after f and h_2 hold the new values, and is skipped when the
                    // rotation was unchanged.
                    if (changed) {
                        useCase.J()
                    }
                }
                Unit
            }
        }
    }
}
