package io.flutter.plugins.firebase.auth

import android.os.Looper.getMainLooper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import core.AppInstance
import dart.DartEngineExecutor
import dart.DartMessageRouter
import messaging.MethodInvocation
import messaging.StandardCodec
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class b_2Test {
    @Test
    fun authModesListenNotifyAndCancel() {
        val auth = FirebaseAuth.getInstance(AppInstance.initializeApp("b2"))
        val sent = mutableListOf<Any?>()
        val sink = o8.g_2 { sent += HashMap(it as Map<*, *>) }
        val h0 = b_2(auth, 0).apply { a(sink) }
        val h1 = b_2(auth, 1).apply { a(sink) }
        val l0 = auth.d.single() as a_2
        val l1 = auth.b.single() as v0_2
        assertTrue(l0 === h0.c && l1 === h1.c && sent.isEmpty())
        assertFalse(l0.initial.get() || l1.initial.get())
        l0.a(auth)
        auth.f = FirebaseUser("u")
        l1.a(auth)
        assertEquals(listOf(null, mapOf("uid" to "u")).map { mapOf("appName" to "b2", "user" to it) }, sent)
        h0.onCancel()
        h1.onCancel()
        assertTrue(auth.d.isEmpty() && auth.b.isEmpty() && h0.c == null && h1.c == null)
    }

    @Test
    fun scannerModeSendsEventsWhileListening() {
        val name = "dev.example.mobile_scanner/scanner/event"
        val codec = StandardCodec.INSTANCE
        val router = DartMessageRouter()
        val events = mutableListOf<Any?>()
        router.setDartHandler(name) { m, _ -> events += codec.decodeMessage(m) }
        val h = b_2(DartEngineExecutor(router))
        for (call in listOf("listen", "cancel")) {
            router.dispatchFromDart(name, codec.encodeMethodCall(MethodInvocation(call, null))) {}
            h.b(mapOf("n" to call))
            shadowOf(getMainLooper()).idle()
        }
        assertEquals(listOf(listOf(0, mapOf("n" to "listen"))), events)
        assertNull(h.b)
    }
}
