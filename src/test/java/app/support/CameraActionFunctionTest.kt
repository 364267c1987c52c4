/*
 * Drives CameraActionFunction, which pairs a target with a numeric kind and acts on invoke(arg),
 * through its kinds under Robolectric. Each test builds a target, invokes one kind, then checks
 * the returned value or what changed on the target. Kind 4 matches capture-result states against a
 * rule map, kind 6 completes a completer, and kind 8 names camera graphs from a counter shared
 * across pipes. Kinds 13 and 14 rebuild a use case's options with a new target rotation, on use
 * cases that the scanner helper builds.
 */
package app.support

import android.hardware.camera2.CaptureResult.CONTROL_AE_STATE as AE
import android.hardware.camera2.CaptureResult.CONTROL_AF_STATE as AF
import android.util.Size
import f0.r0_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import l0.f1_2
import l0.l1_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraActionFunctionTest {
    private fun f(target: Any, kind: Int, arg: Any? = null) = CameraActionFunction(target, kind).invoke(arg)

    @Test
    fun oneLineKinds() {
        val list = a9.e_2(1)
        assertEquals("a", f(list, 0, "a"))
        // Kind 0 renders its argument as text, so null gives null, and the target collection
        // itself prints as (this Collection), as Kotlin's collection toString does for
        // self-reference.
        assertEquals("null", f(list, 0))
        assertEquals("(this Collection)", f(list, 0, list))
        val o = b0.o_2()
        f(o, 1, 1); f(o, 1)
        assertEquals(listOf(1, null), o.f)
        val c = a0.a_2()
        f(c, 2, "x")
        assertEquals(listOf("x"), c.f)
        assertEquals("m", f(f0.b0_2("m"), 3))
        val lock = Mutex(true)
        f(lock, 5)
        assertFalse(lock.isLocked)
        lock.tryLock()
        // Unlocking is checked again through a kind taken from ga.c_2() instead of a literal.
        CameraActionFunction(lock, ga.c_2()).invoke(0)
        assertFalse(lock.isLocked)
        val h = v.a1_2().apply { j = 1 }
        f(h, 7)
        assertNull(h.j)
        val surfaces = listOf(l0.x0_2(1), l0.x0_2(2))
        f(surfaces, 9)
        // Kind 9 renumbers the surfaces by their position in the list, so 1 and 2 become 0 and 1.
        assertEquals(listOf(0, 1), surfaces.map { it.a })
        val r = CompletableDeferred<Any?>()
        f(r, 10)
        assertEquals(Unit, r.getCompleted())
        val c3 = z.c3_2(CompletableDeferred())
        f(c3, 11)
        assertTrue(c3.b.isCompleted)
        val sink = Channel<Any?>(Channel.UNLIMITED)
        val event = z.a_2()
        f(z.z2_2(z.z2_2.Sink(sink)), 12, event)
        assertSame(event, (sink.tryReceive().getOrNull() as z.a3_2).a)
    }

    @Test
    fun kind4AcceptsOnlyWhenEveryKeyHasAnAcceptedValue() {
        // The rule maps each result key to its accepted values, and a result passes only if every
        // rule key has a value in its list.
        val rule = mapOf(AE to listOf(2, 4), AF to listOf(4))
        assertTrue(f(rule, 4, z.o_2(mapOf(AE to 2, AF to 4))) as Boolean)
        assertFalse(f(rule, 4, z.o_2(mapOf(AE to 1, AF to 4))) as Boolean)
        // A key missing from the result fails the rule, while an empty rule accepts even an empty
        // result.
        assertFalse(f(rule, 4, z.o_2(mapOf(AE to 2))) as Boolean)
        assertTrue(f(emptyMap<Any, Any>(), 4, z.o_2(emptyMap())) as Boolean)
    }

    @Test
    fun kind6CompletesTheCompleter() {
        val ok = d1.i_2()
        f(ok, 6)
        // With no argument the future completes with null, a CancellationException cancels it, and
        // any other throwable fails it, which join reports as the cause of its exception.
        assertNull(ok.future.get())
        val cancelled = d1.i_2()
        f(cancelled, 6, CancellationException())
        assertTrue(cancelled.future.isCancelled)
        val failed = d1.i_2()
        val e = IllegalStateException()
        f(failed, 6, e)
        assertSame(e, runCatching { failed.future.join() }.exceptionOrNull()?.cause)
    }

    @Test
    fun kind8NamesGraphsFromOneCounterUntilClosed() {
        val pipe = v.y1_2()
        val cfg = y.j_2()
        // The number is read from the first name, so the test does not depend on graphs made
        // earlier, and a second pipe gets the next number from the same counter.
        val n = (f(pipe, 8, cfg) as c0.b_2).b.a.removePrefix("CameraGraph-").toInt()
        val g = f(v.y1_2(), 8, cfg) as c0.b_2
        assertEquals("CameraGraph-${n + 1}", g.b.toString())
        assertSame(cfg, g.a)
        // The pipe keeps each graph it created, and this pipe created one.
        assertEquals(1, pipe.a_3.a.size)
        // Setting d closes the pipe, after which kind 8 throws IllegalStateException.
        pipe.a_3.d = true
        assertThrows(IllegalStateException::class.java) { f(pipe, 8, cfg) }
    }

    /**
     * Builds a use case with the given mode, a 640x480 size under f1_2.u and, when given, a
     * rotation under f1_2.r, plus a z7.l_2 whose n points at it.
     */
    private fun scanner(mode: Int, rotation: Int?): Pair<z7.l_2, r0_2> {
        val opts = l1_2().apply { q(f1_2.u, Size(640, 480)) }
        if (rotation != null) opts.q(f1_2.r, rotation)
        val useCase = r0_2(mode, opts)
        return z7.l_2().apply { n = useCase } to useCase
    }

    @Test
    fun otherKindsSetTheTargetRotation() {
        val (same, u0) = scanner(2, 1)
        val before = u0.h_2
        // Asking for the rotation already set keeps the same options object and leaves l at -1.
        f(same, 13, 1)
        assertSame(before, u0.h_2)
        assertEquals(-1, u0.l)
        // A target with no use case set is accepted without error.
        f(z7.l_2(), 13, 1)

        val (s1, u1) = scanner(2, 0)
        // In mode 2, moving from rotation 0 to 1 swaps the size to 480x640 and also writes the
        // rotation under f1_2.s, the new options become both h_2 and f, and l takes the rotation.
        f(s1, 13, 1)
        assertEquals(mapOf(f1_2.u to Size(480, 640), f1_2.r to 1, f1_2.s to 1), u1.h_2.a)
        assertSame(u1.f, u1.h_2)
        assertEquals(1, u1.l)

        val (s2, u2) = scanner(0, 0)
        u2.c = l0.e0_2(null, null)
        u2.j = l1_2().apply { q("d", 7); q(f1_2.r, 3) }
        f(s2, 14, 2)
        // In mode 0 with c set, the new options start from j's entries, replace j's rotation 3
        // with 2, and keep the size at 640x480.
        assertEquals(mapOf("d" to 7, f1_2.r to 2, f1_2.u to Size(640, 480)), u2.h_2.a)
        assertEquals(2, u2.l)

        val (s3, u3) = scanner(1, null)
        // With no rotation set before, mode 1 only adds rotation 1 and keeps the size.
        f(s3, 13, 1)
        assertEquals(mapOf(f1_2.u to Size(640, 480), f1_2.r to 1), u3.h_2.a)
    }
}
