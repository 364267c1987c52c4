package app.bridge

import android.content.*
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import android.window.BackEvent
import androidx.appcompat.widget.*
import androidx.fragment.app.*
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.*
import auth.TotpEnrollmentSecret
import callbacks.ResultForwarder
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.internal.firebase_auth_api.*
import com.google.android.gms.tasks.*
import com.google.firebase.auth.FirebaseAuth
import core.*
import dart.*
import elements.ListElement
import flow.ValueFlows
import flutterview.RenderedView
import handlers.HandlerHolder
import io.flutter.embedding.engine.renderer.l_2
import menu.*
import messaging.*
import moduleinstall.*
import persistence.*
import platformviews.*
import platformviews.ViewDisplayMode.*
import scheduling.UploadScheduler
import store.*
import support.CallbackHolder
import values.ValueStore
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLog
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.Vector

@RunWith(RobolectricTestRunner::class)
class BridgeHandlerTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val out = ArrayList<Any?>()
    private val rec = object : MethodResult {
        override fun success(result: Any?) { out += result }
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { out += "error" }
        override fun notImplemented() { out += "ni" }
    }
    private fun BridgeHandler.call(method: String, args: Any? = null) = onMethodCall(MethodInvocation(method, args), rec)

    private fun DartMessageRouter.call(channel: String, method: String): Any? {
        var reply: ByteBuffer? = null
        dispatchFromDart(channel, StandardCodec.INSTANCE.encodeMethodCall(MethodInvocation(method, null))) { reply = it }
        return StandardCodec.INSTANCE.decodeMessage(reply)
    }

    @Test
    fun engineConstructorsRegisterTheirChannelHandlers() {
        val engine = DartEngineExecutor()
        val r = engine.router
        BridgeHandler(engine, 27)
        val handlers = DartMessageRouter::class.java.getDeclaredField("handlers").apply { isAccessible = true }.get(r) as Map<*, *>
        assertTrue("flutter/mousecursor" in handlers)
        assertNull(r.call("flutter/mousecursor", "activateSystemCursor"))
        val back = BridgeHandler(engine, 3)
        assertSame(engine, (back.target as PlatformMethodChannel).messenger)
        assertEquals(listOf(0, null), r.call("flutter/backgesture", "startBackGesture"))
        BridgeHandler(engine as ChannelMessenger)
        assertEquals(listOf(0, HashMap<Long, Long>()), r.call("flutter/keyboard", "getKeyboardState"))
    }

    @Test
    fun channelHoldersAndCacheStateRules() {
        assertTrue(BridgeHandler(7).target is ValueStore)
        val v = BridgeHandler(20)
        val e = ListElement()
        v.addElement(e)
        assertEquals(Vector(listOf(e)), v.target)
        assertFalse((BridgeHandler(22).target as Lazy<*>).isInitialized())
        assertTrue(BridgeHandler(5).target is HashMap<*, *>)
        val h = BridgeHandler(23)
        assertSame(UninitializedState.INSTANCE, h.currentState())
        val states = listOf(DataState(0, 3), DataState(0, 2), DataState(0, 4), ReadFailedState(Exception(), 5),
            DataState(0, 1), FinalState(Exception()), DataState(0, 9))
        val seen = states.map { h.updateState(it); h.currentState() }
        assertEquals(listOf(0, 0, 2, 3, 4, 5, 5).map { states[it] }, seen)
        assertThrows(c0_2::class.java) { BridgeHandler(ValueFlows.create(object : CacheState(0) {}), 23).updateState(states[0]) }
    }

    @Test
    fun surfaceSpecHandlersCompareBySpec() {
        fun h(c: Int) = BridgeHandler(Size(4, 3), Rect(0, 0, 4, 3), c)
        val a = h(1)
        assertEquals(a, a)
        assertEquals(a, h(1))
        assertNotEquals(a, h(2))
        assertEquals(a.hashCode(), h(1).hashCode())
        assertEquals(a.target.toString(), a.toString())
    }

    @Test
    fun messengerAndMenuModeForwards() {
        val r = DartMessageRouter()
        val m = BridgeHandler(r, 0)
        val b = ByteBuffer.wrap(byteArrayOf(1))
        r.setDartHandler("d") { msg, reply -> out += msg; reply.reply(msg) }
        m.send("d", b)
        m.send("d", b) { out += it }
        m.setMessageHandler("p", MessageHandler { _, reply -> reply.reply(b) })
        m.setMessageHandler("q", MessageHandler { _, reply -> reply.reply(b) }, m.makeBackgroundTaskQueue(TaskQueueOptions()))
        r.dispatchFromDart("p", null) { out += it }
        r.dispatchFromDart("q", null) { out += it }
        m.setMessageHandler("p", null)
        r.dispatchFromDart("p", null) { out += it }
        assertEquals(listOf(b, b, b, b, b, null), out)
        assertNotEquals(m.makeBackgroundTaskQueue(TaskQueueOptions()).id, m.makeBackgroundTaskQueue(TaskQueueOptions()).id)
        val menu = MenuModel()
        val view = ActionMenuView()
        view.S0 = object : MenuCallback {
            override fun onMenuItemSelected(menu: MenuModel, item: android.view.MenuItem) = false
            override fun onMenuModeChange(menu: MenuModel) { out += menu }
        }
        BridgeHandler(view, 0).onMenuModeChange(menu)
        assertSame(menu, out.last())
    }

    @Test
    fun moduleInstallWritesCallbackThenRequestWithCode1() {
        val remote = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface(ModuleInstallServiceProxy.DESCRIPTOR)
                out.add(listOf(code, data.readStrongBinder(), data.readInt(), data.createStringArrayList()))
                return true
            }
        }
        val source = TaskCompletionSource<Any>()
        BridgeHandler(ModuleInstallApi(), ApiFeatureRequest(listOf("ocr")))
            .accept(ModuleInstallServiceClient(ModuleInstallServiceProxy(remote)), source)
        val sent = out.single() as List<*>
        assertSame(source, (sent[1] as StatusCallbackStub).source)
        assertEquals(listOf(1, 1, listOf("ocr")), sent - sent[1])
    }

    @Test
    fun childBoundsOverTheLayoutManager() {
        val parent = FrameLayout(ctx).apply { setPadding(5, 0, 7, 0) }
        val child = View(ctx)
        parent.addView(child)
        child.layoutParams = y_2(10, 10).apply { leftMargin = 8; rightMargin = 2; a.set(4, 0, 3, 0) }
        child.layout(100, 0, 150, 10)
        val h = BridgeHandler(x_2(parent).apply { f = 300 }, 0)
        assertEquals(listOf(88, 155, 5, 293, child), listOf(h.d(child), h.n(child), h.m(), h.b(), h.l(0)))
    }

    @Test
    fun rendererSurfaceAttachDetachResume() {
        val listener = Any()
        val s = RenderedView(View(ctx), listener)
        val h = BridgeHandler(s, 0)
        val old = l_2().apply { a(listener) }
        val r = l_2()
        s.renderer = old
        h.attachToRenderer(r)
        assertEquals(listOf(emptySet<Any>(), emptySet<Any>(), r), listOf(old.listeners, r.listeners, s.renderer))
        h.resume()
        assertEquals(setOf(listener), r.listeners)
        h.detachFromRenderer()
        assertEquals(listOf(0f, emptySet<Any>(), null), listOf(s.view.alpha, r.listeners, s.renderer))
    }

    @Test
    fun eventStoreReschedulesEveryContextWithEvents() {
        val schema = StoreSchemaManager(ctx, null)
        val provider = BridgeHandler(CallbackHolder(schema), 0)
        val store = provider.get() as SqlEventStore
        assertNotSame(store, provider.get())
        val db = store.database()
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'a', 0, NULL), (2, 'b', 1, 'x'), (3, 'c', 0, NULL)")
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (1), (2)")
        BridgeHandler(RescheduleTask(store, UploadScheduler { c, n, f -> out.add(listOf(c.backendName, c.extras, n, f, db.inTransaction())) }), 0).execute()
        assertEquals(setOf(listOf("a", null, 1, false, false), listOf("b", "x", 1, false, false)), out.toSet())
        assertEquals(2, out.size)
    }

    @Test
    fun profileInstallerLogsAndSetsTheResultCode() {
        val e = Exception()
        val receiver = object : ProfileInstallReceiver() {
            override fun onReceive(context: Context, intent: Intent) = BridgeHandler(this, 0).run { onDiagnostic(); onResult(1, null); onResult(7, e) }
        }
        ctx.registerReceiver(receiver, IntentFilter("p"), Context.RECEIVER_NOT_EXPORTED)
        val last = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { out += resultCode }
        }
        ctx.sendOrderedBroadcast(Intent("p").setPackage(ctx.packageName), null, last, null, 0, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(7), out)
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        assertEquals(listOf("DIAGNOSTIC_PROFILE_IS_COMPRESSED" to Log.DEBUG, "RESULT_INSTALL_SUCCESS" to Log.DEBUG,
            "RESULT_IO_EXCEPTION" to Log.ERROR), logs.map { it.msg to it.type })
        assertSame(e, logs[2].throwable)
    }

    @Test
    fun platformViewCommandsAnswerEachMethod() {
        val got = ArrayList<Any?>()
        var texture = 7L
        var surface = false
        val commands = object : PlatformViewCommands {
            override fun isSurfaceControlEnabled() = surface
            override fun createWithSurfaceControl(request: ViewCreationRequest) { got += request }
            override fun createForPlatformViewLayer(request: ViewCreationRequest) { got += request }
            override fun createForTextureLayer(request: ViewCreationRequest): Long { got += request; return texture }
            override fun offset(viewId: Int, top: Double, left: Double) { got.add(listOf(viewId, top, left)) }
            override fun resize(request: ViewResizeRequest, onComplete: ResultForwarder) { got += request; onComplete.run(Size(2, 3)) }
            override fun clearFocus(viewId: Int) { throw IllegalStateException() }
            override fun synchronizeToNativeViewHierarchy(yes: Boolean) { got += yes }
            override fun onTouch(touch: ViewTouchEvent) { got += touch.motionEventId }
            override fun setDirection(viewId: Int, direction: Int) { got.add(listOf(viewId, direction)) }
            override fun dispose(viewId: Int) { got += viewId }
        }
        val owner = HandlerHolder(null)
        val h = BridgeHandler(owner, 28)
        h.call("dispose", mapOf("id" to 1))
        assertTrue(out.isEmpty())
        owner.handler = commands
        val p = byteArrayOf(9)
        val args = mapOf("id" to 1, "viewType" to "v", "direction" to 0, "width" to 4.0, "height" to 5.0, "params" to p)
        fun req(w: Double, mode: ViewDisplayMode?) = ViewCreationRequest(1, "v", 0.0, 0.0, w, w + 1, 0, mode, ByteBuffer.wrap(p))
        h.call("create", args)
        h.call("create", args + ("hybridFallback" to true))
        texture = -2
        h.call("create", args + ("hybridFallback" to true))
        assertThrows(AssertionError::class.java) { h.call("create", args) }
        h.call("create", args + ("hybrid" to true))
        surface = true
        h.call("create", args + ("hybrid" to true))
        h.call("offset", mapOf("id" to 1, "top" to 2.0, "left" to 3.0))
        h.call("resize", mapOf("id" to 1, "width" to 2.0, "height" to 3.0))
        h.call("clearFocus", 1)
        h.call("synchronizeToNativeViewHierarchy", true)
        h.call("touch", listOf(1, 2, 3, 0, 1, null, null, 0, 0, 1.0, 1.0, 0, 0, 0, 0, 42))
        h.call("setDirection", mapOf("id" to 1, "direction" to 1))
        h.call("dispose", mapOf("id" to 1))
        h.call("nope")
        assertEquals(listOf(req(4.0, TEXTURE_WITH_VIRTUAL_FALLBACK), req(4.0, TEXTURE_WITH_HYBRID_FALLBACK),
            req(4.0, TEXTURE_WITH_HYBRID_FALLBACK), req(4.0, TEXTURE_WITH_VIRTUAL_FALLBACK), req(0.0, HYBRID_ONLY).copy(height = 0.0),
            req(0.0, null).copy(height = 0.0), listOf(1, 2.0, 3.0), ViewResizeRequest(1, 2.0, 3.0), true, 42L, listOf(1, 1), 1), got)
        assertEquals(listOf(7L, 7L, null, null, null, null, mapOf("width" to 2.0, "height" to 3.0), "error", null, null, null, null, "ni"), out)
    }

    @Test
    fun restorationPutGetAndParkedGet() {
        val state = u_2()
        val h = BridgeHandler(state, 0)
        val data = byteArrayOf(1)
        h.call("put", data)
        h.call("get")
        h.call("other")
        assertEquals(listOf(null, mapOf("enabled" to true, "data" to data), "ni"), out)
        assertTrue(state.e)
        state.c = true
        h.call("get")
        assertEquals(3, out.size)
        assertSame(rec, state.b)
    }

    @Test
    fun menuItemSelectedAtTheFirstProviderThatTakesIt() {
        val view = ActionMenuView()
        val h = BridgeHandler(view, 0)
        val item = RoboMenuItem()
        assertFalse(h.onMenuItemSelected(MenuModel(), item))
        val toolbar = Toolbar()
        view.X0 = CallbackHolder(toolbar)
        toolbar.e1.b += u0_2 { false }
        assertFalse(h.onMenuItemSelected(MenuModel(), item))
        toolbar.e1.b += u0_2 { out += 1; true }
        toolbar.e1.b += u0_2 { out += 2; true }
        assertTrue(h.onMenuItemSelected(MenuModel(), item))
        assertEquals(listOf(1), out)
    }

    @Test
    fun totpEnrollmentResponseBecomesASecret() {
        val auth = FirebaseAuth(AppInstance.initializeApp("totp"))
        val h = BridgeHandler(auth, 0)
        fun then(s: String = "k", a: String = "SHA1", i: String = "i") = h.then(Tasks.forResult(zzago(s, a, 6, 30, 99L, i))) as Task<*>
        val s = then().result as TotpEnrollmentSecret
        assertEquals(listOf("k", "SHA1", 6, 30, 99L, "i", auth),
            listOf(s.sharedSecret, s.hashAlgorithm, s.codeLength, s.codeInterval, s.completionDeadline, s.sessionInfo, s.auth))
        val e = Exception()
        assertSame(e, (h.then(Tasks.forException(e)) as Task<*>).exception)
        val wrong = assertThrows(IllegalArgumentException::class.java) { h.then(Tasks.forResult(object : zzagi {})) }
        assertTrue(wrong.message!!.startsWith("Response should be an instance of StartTotpMfaEnrollmentResponse but was "))
        for (empty in listOf({ then(s = "") }, { then(a = "") }, { then(i = "") })) assertThrows(IllegalArgumentException::class.java) { empty() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun decodeImageDecodesOrLogsAndGivesNull() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val bitmap = BridgeHandler(0).decodeImage(ByteBuffer.wrap(png.toByteArray()), null)!!
        assertEquals(listOf(3, 2), listOf(bitmap.width, bitmap.height))
        assertNull(BridgeHandler(0).decodeImage(ByteBuffer.wrap(byteArrayOf(1, 2, 3)), null))
        assertEquals("Failed to decode image", ShadowLog.getLogsForTag("FlutterImageDecoderImplDefault").single().msg)
    }

    @Test
    fun backEventArguments() {
        assertEquals(mapOf("touchOffset" to listOf(1f, 2f), "progress" to 0.5f, "swipeEdge" to 1),
            BridgeHandler.backEventArguments(BackEvent(1f, 2f, 0.5f, BackEvent.EDGE_RIGHT)))
        assertNull(BridgeHandler.backEventArguments(BackEvent(Float.NaN, 2f, 0f, 0))["touchOffset"])
    }
}
