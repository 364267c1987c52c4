/*
 * Robolectric tests of BridgeHandler, whose behavior is picked by its constructor arguments, often
 * a target and an int. The targets cover engine channels, value holders, view specs and back
 * events, a messenger, module install, child layout, a renderer, an event store, profile installs,
 * platform views, restoration, menus, TOTP and image decoding. Most tests collect replies in out
 * and compare the whole list at the end.
 */
package app.bridge

import android.content.BroadcastReceiver.PendingResult
import android.graphics.*
import android.os.*
import android.util.*
import android.view.*
import android.widget.FrameLayout
import android.window.BackEvent
import androidx.appcompat.widget.*
import androidx.fragment.app.*
import androidx.profileinstaller.*
import androidx.recyclerview.widget.*
import auth.*
import callbacks.*
import com.google.android.gms.common.moduleinstall.internal.*
import com.google.android.gms.internal.firebase_auth_api.*
import com.google.android.gms.tasks.*
import com.google.firebase.auth.*
import core.*
import dart.*
import elements.*
import flow.*
import flutterview.*
import handlers.*
import io.flutter.embedding.engine.renderer.*
import menu.*
import messaging.*
import moduleinstall.*
import persistence.*
import platformviews.*
import platformviews.ViewDisplayMode.*
import scheduling.*
import store.*
import support.*
import values.*
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class BridgeHandlerTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Collects replies in order: rec adds a success value, "error" or "ni", and several tests
     * append from their own callbacks. JUnit makes a fresh test instance for each test, so out
     * starts empty each time.
     */
    private val out = ArrayList<Any?>()
    private val rec = object : MethodResult {
        override fun success(r: Any?) { out += r }
        override fun error(c: String?, m: String?, d: Any?) { out += "error" }
        override fun notImplemented() { out += "ni" }
    }
    private fun BridgeHandler.call(m: String, a: Any? = null) = onMethodCall(MethodInvocation(m, a), rec)

    @Test
    fun channels() {
        val e = DartEngineExecutor()
        val r = e.router
        val c = StandardCodec.INSTANCE
        // Encodes a method call, dispatches it as if from Dart on channel ch and appends the
        // decoded reply to out, so each call below adds exactly one entry.
        fun call(ch: String, m: String = "m", a: Any? = null) = r.dispatchFromDart(ch, c.encodeMethodCall(MethodInvocation(m, a))) { out += c.decodeMessage(it) }
        fun cursor(k: String) = call("flutter/mousecursor", "activateSystemCursor", mapOf("kind" to k))
        val m = BridgeHandler(e, 27)
        // Sent before target holds a cursor handler: it adds null to out, and kinds stays empty.
        cursor("click")
        val kinds = ArrayList<String>()
        m.target = MouseCursorHandler { kinds += it }
        cursor("click")
        cursor("text")
        assertEquals(listOf("click", "text"), kinds)
        // Mode 3 on the engine yields a PlatformMethodChannel target; the backgesture call after
        // it is answered with [0, null].
        assertTrue(BridgeHandler(e, 3).target is PlatformMethodChannel)
        call("flutter/backgesture")
        // Built from the engine as a ChannelMessenger, with no mode; the getKeyboardState call
        // after it is answered with [0, {}].
        BridgeHandler(e as ChannelMessenger)
        call("flutter/keyboard", "getKeyboardState")
        assertEquals(listOf(null, listOf(0, true), listOf(0, true), listOf(0, null), listOf(0, mapOf<Long, Long>())), out)
    }

    @Test
    fun holders() {
        // The single-int constructors choose the target's type from the mode: 7 gives a
        // ValueStore, 5 a HashMap, 22 a Lazy and 20 a list that addElement appends to.
        assertTrue(BridgeHandler(7).target is ValueStore)
        assertTrue(BridgeHandler(5).target is HashMap<*, *>)
        assertTrue(BridgeHandler(22).target is Lazy<*>)
        val v = BridgeHandler(20)
        v.addElement(ListElement())
        assertEquals(1, (v.target as List<*>).size)
        val h = BridgeHandler(23)
        assertSame(UninitializedState.INSTANCE, h.currentState())
        fun d(v: Int) = DataState(0, v)
        val s = listOf(d(3), d(2), d(4), ReadFailedState(Exception(), 5), d(1), FinalState(Exception()), d(9))
        // Traced step by step: d(3) is taken; d(2) after it is dropped; d(4) is taken; the
        // ReadFailedState is taken; d(1) is taken after the failure although it is lower;
        // FinalState is taken; d(9) after it is dropped, so FinalState stays.
        assertEquals(listOf(0, 0, 2, 3, 4, 5, 5).map { s[it] }, s.map { h.updateState(it); h.currentState() })
        // On a holder built from a flow whose value is an anonymous CacheState, the same update
        // throws c0_2.
        assertThrows(c0_2::class.java) { BridgeHandler(ValueFlows.create(object : CacheState(0) {}), 23).updateState(s[0]) }
    }

    @Test
    fun specAndBackEvent() {
        fun h(c: Int) = BridgeHandler(Size(4, 3), Rect(0, 0, 4, 3), c)
        val a = h(1)
        assertEquals(a, a)
        assertEquals(a, h(1))
        assertNotEquals(a, h(2))
        // hashCode and toString both come from target: a's target hash equals a fresh h(1)'s hash,
        // and a prints as its target.
        assertEquals(listOf(a.target.hashCode(), "${a.target}"), listOf(h(1).hashCode(), "$a"))
        assertEquals(mapOf("touchOffset" to listOf(1f, 2f), "progress" to 0.5f, "swipeEdge" to 1),
            BridgeHandler.backEventArguments(BackEvent(1f, 2f, 0.5f, 1)))
        // A NaN x coordinate gives a null touchOffset rather than a list.
        assertNull(BridgeHandler.backEventArguments(BackEvent(Float.NaN, 2f, 0f, 0))["touchOffset"])
    }

    @Test
    fun messenger() {
        val r = DartMessageRouter()
        val m = BridgeHandler(r, 0)
        val b = ByteBuffer.allocate(1)
        r.setDartHandler("d") { x, y -> out += x; y.reply(x) }
        m.send("d", b)
        // The first send has no reply callback, so only the Dart handler adds b. This send adds b
        // twice: once on the Dart side and once in the reply.
        m.send("d", b) { out += it }
        m.setMessageHandler("p") { _, y -> y.reply(b) }
        m.setMessageHandler("q", { _, y -> y.reply(b) }, m.makeBackgroundTaskQueue(TaskQueueOptions()))
        // Dart messages on p and on q each get b as the reply, adding two more entries. The
        // handler for q was registered with a background task queue.
        for (c in "pq") r.dispatchFromDart("$c", null) { out += it }
        assertEquals(List(5) { b }, out)
    }

    @Test
    fun moduleInstall() {
        val b = object : Binder() {
            override fun onTransact(c: Int, p: Parcel, r: Parcel?, f: Int): Boolean {
                p.enforceInterface(ModuleInstallServiceProxy.DESCRIPTOR)
                return out.addAll(listOf(c, p.readStrongBinder(), p.readInt(), p.createStringArrayList()))
            }
        }
        val t = TaskCompletionSource<Any>()
        BridgeHandler(ModuleInstallApi(), ApiFeatureRequest(listOf("o"))).accept(ModuleInstallServiceClient(ModuleInstallServiceProxy(b)), t)
        assertSame(t, (out[1] as StatusCallbackStub).source)
        // The transaction uses code 1 and carries the callback, an int of 1 and the requested
        // feature names ["o"].
        assertEquals(listOf(1, 1, listOf("o")), out - out[1])
    }

    @Test
    fun childBounds() {
        val g = FrameLayout(ctx).apply { setPadding(5, 0, 7, 0) }
        val c = View(ctx)
        g.addView(c)
        // The child is laid out from 100 to 150 with margins 8 and 2, and a is set to (4, 0, 3,
        // 0). The parent pads 5 on the left and 7 on the right.
        c.layoutParams = y_2(10, 10).apply { leftMargin = 8; rightMargin = 2; a.set(4, 0, 3, 0) }
        c.layout(100, 0, 150, 10)
        val h = BridgeHandler(x_2(g).apply { f = 300 }, 0)
        // The expected numbers line up with the set-up: 88 is 100 − 8 − 4, 155 is 150 + 2 + 3, 5
        // is the left padding and 293 is 300 − 7.
        assertEquals(listOf(88, 155, 5, 293, c), listOf(h.d(c), h.n(c), h.m(), h.b(), h.l(0)))
    }

    @Test
    fun rendererSurface() {
        val s = RenderedView(View(ctx), 1)
        val h = BridgeHandler(s, 0)
        val o = l_2().apply { a(1) }
        val r = l_2()
        s.renderer = o
        // Attaching to r empties the old renderer o, adds nothing to r yet and makes r the
        // surface's renderer.
        h.attachToRenderer(r)
        assertEquals(listOf(0, 0, r), listOf(o.listeners.size, r.listeners.size, s.renderer))
        h.resume()
        assertEquals(setOf(1), r.listeners)
        // Detaching sets the view's alpha to 0, clears r's listeners and drops the renderer.
        h.detachFromRenderer()
        assertEquals(listOf(0f, 0, null), listOf(s.view.alpha, r.listeners.size, s.renderer))
    }

    @Test
    fun eventStore() {
        val p = BridgeHandler(CallbackHolder(StoreSchemaManager(ctx, null)), 0)
        val st = p.get() as SqlEventStore
        assertNotSame(st, p.get())
        val db = st.database()
        // There are three transport contexts, and the fourth column comes back as extras. Context
        // 1 has two events, context 2 has one and context 3 has none.
        db.execSQL("INSERT INTO transport_contexts VALUES (1,'a',0,NULL),(2,'b',1,'x'),(3,'c',0,NULL)")
        db.execSQL("INSERT INTO events (context_id) VALUES (1),(1),(2)")
        BridgeHandler(RescheduleTask(st, UploadScheduler { c, n, f -> out.add(listOf(c.extras, n, f, db.inTransaction())) }), 0).execute()
        // Only contexts 1 and 2, the ones with events, are scheduled, each with 1 and false and
        // outside a transaction. Results are sorted by their string form, so the test does not
        // depend on call order.
        assertEquals(listOf(listOf(null, 1, false, false), listOf("x", 1, false, false)), out.sortedBy { "$it" })
    }

    @Test
    fun profileInstaller() {
        val r = ProfileInstallReceiver().apply { pendingResult = PendingResult(0, null, null, 0, true, false, null, 0, 0) }
        val e = Exception()
        BridgeHandler(r, 0).run { onDiagnostic(); onResult(1, null); onResult(7, e) }
        assertEquals(7, r.resultCode)
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        // Types 3 and 6 are android.util.Log's DEBUG and ERROR: the diagnostic and result 1 are
        // debug lines, and result 7 is an error line that carries e.
        assertEquals("[3 DIAGNOSTIC_PROFILE_IS_COMPRESSED, 3 RESULT_INSTALL_SUCCESS, 6 RESULT_IO_EXCEPTION]",
            "${logs.map { "${it.type} ${it.msg}" }}")
        assertSame(e, logs[2].throwable)
    }

    @Test
    fun platformViews() {
        val got = ArrayList<Any?>()
        var id = 7L
        var sc = false
        val o = HandlerHolder(null)
        val h = BridgeHandler(o, 28)
        h.call("dispose", mapOf("id" to 1))
        assertTrue(out.isEmpty())
        // A dynamic proxy records each call's first argument in got and answers by method name.
        // Surface control follows sc, texture creation returns id, clearFocus throws and resize
        // reports a Size of 2 by 3.
        o.handler = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlatformViewCommands::class.java)) { _, m, a ->
            if (a != null) got += a[0]
            when (m.name) {
                "isSurfaceControlEnabled" -> sc
                "createForTextureLayer" -> id
                "clearFocus" -> throw IllegalStateException()
                "resize" -> (a[1] as ResultForwarder).run(Size(2, 3))
                else -> null
            }
        }
        val p = byteArrayOf(9)
        val x = mapOf("id" to 1, "viewType" to "v", "direction" to 0, "width" to 4.0, "height" to 5.0, "params" to p)
        fun req(w: Double, m: ViewDisplayMode?) = ViewCreationRequest(1, "v", 0.0, 0.0, w, w * 5 / 4, 0, m, ByteBuffer.wrap(p))
        h.call("create", x)
        id = -2
        // With id -2, the same plain request is recorded again as got[1], and the call fails with
        // an AssertionError and no reply.
        assertThrows(AssertionError::class.java) { h.call("create", x) }
        h.call("create", x + ("hybridFallback" to true))
        val hy = x + ("hybrid" to true)
        h.call("create", hy)
        sc = true
        // Hybrid requests go out with width and height 0.0. Their mode is HYBRID_ONLY while sc is
        // false and null once sc is true.
        h.call("create", hy)
        h.call("offset", mapOf("id" to 5, "top" to 2.0, "left" to 3.0))
        h.call("resize", mapOf("id" to 1, "width" to 2.0, "height" to 3.0))
        h.call("clearFocus", 1)
        h.call("synchronizeToNativeViewHierarchy", true)
        h.call("touch", listOf(1, 2, 3, 0, 1, null, null, 0, 0, 1.0, 1.0, 0, 0, 0, 0, 42))
        h.call("setDirection", mapOf("id" to 7, "direction" to 8))
        h.call("dispose", mapOf("id" to 6))
        h.call("x")
        assertEquals(listOf(req(4.0, TEXTURE_WITH_VIRTUAL_FALLBACK), got[0], req(4.0, TEXTURE_WITH_HYBRID_FALLBACK), req(0.0, HYBRID_ONLY),
            req(0.0, null), 5, ViewResizeRequest(1, 2.0, 3.0), 1, true, got[9], 7, 6), got)
        assertEquals(42L, (got[9] as ViewTouchEvent).motionEventId)
        val n = List(4) { null }
        // The replies are 7L, then four nulls, then the resized size as a map, then "error" from
        // the throwing clearFocus, then four more nulls, and finally "ni" for the unknown method
        // x.
        assertEquals(listOf(7L) + n + mapOf("width" to 2.0, "height" to 3.0) + "error" + n + "ni", out)
    }

    @Test
    fun restoration() {
        val s = u_2()
        val h = BridgeHandler(s, 0)
        val d = byteArrayOf(1)
        h.call("put", d)
        h.call("get")
        h.call("other")
        assertEquals(listOf(null, mapOf("enabled" to true, "data" to d), "ni"), out)
        // Once c is set, get sends no reply: the test shows e set to true and rec kept in b, so
        // out stays at three entries.
        s.c = true
        h.call("get")
        assertEquals(listOf(true, 3, rec), listOf(s.e, out.size, s.b))
    }

    @Test
    fun menus() {
        val v = ActionMenuView()
        val h = BridgeHandler(v, 0)
        val i = RoboMenuItem()
        val n = MenuModel()
        assertFalse(h.onMenuItemSelected(n, i))
        val t = Toolbar()
        v.X0 = CallbackHolder(t)
        t.e1.b += u0_2 { false }
        assertFalse(h.onMenuItemSelected(n, i))
        t.e1.b += listOf(u0_2 { out.add(1) }, u0_2 { out.add(2) })
        // Listeners are asked in order until one returns true. The second one, out.add(1), returns
        // true, so the third never adds 2.
        assertTrue(h.onMenuItemSelected(n, i))
        v.S0 = object : MenuCallback {
            override fun onMenuItemSelected(m: MenuModel, i: MenuItem) = false
            override fun onMenuModeChange(m: MenuModel) { out += m }
        }
        h.onMenuModeChange(n)
        assertEquals(listOf(1, n), out)
    }

    @Test
    fun totp() {
        val auth = FirebaseAuth(AppInstance.initializeApp("t"))
        val h = BridgeHandler(auth, 0)
        fun then(s: String = "k", a: String = "h", i: String = "i") = h.then(Tasks.forResult(zzago(s, a, 6, 3, 9L, i))) as Task<*>
        assertEquals(TotpEnrollmentSecret("k", "h", 6, 3, 9L, "i", auth), then().result)
        val e = Exception()
        assertSame(e, (h.then(Tasks.forException(e)) as Task<*>).exception)
        for (b in listOf({ h.then(Tasks.forResult(object : zzagi {})) }, { then(s = "") }, { then(a = "") }, { then(i = "") }))
            assertThrows(IllegalArgumentException::class.java) { b() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun decodeImage() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, it) }
        assertEquals(3, BridgeHandler(0).decodeImage(ByteBuffer.wrap(png.toByteArray()), null)!!.width)
        // Three arbitrary bytes give null and one log line, not an exception.
        assertNull(BridgeHandler(0).decodeImage(ByteBuffer.wrap(byteArrayOf(1, 2, 3)), null))
        assertEquals("Failed to decode image", ShadowLog.getLogsForTag("FlutterImageDecoderImplDefault").single().msg)
    }
}
