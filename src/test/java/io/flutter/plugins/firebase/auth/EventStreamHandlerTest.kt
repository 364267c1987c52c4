/*
 * Tests EventStreamHandler in two uses. With an auth instance in mode 0 or 1, attaching a sink
 * registers an auth-state or id-token listener, and cancel removes it. Events reach the sink as
 * maps holding the app name and the user, which is null when signed out. In its scanner use, it
 * forwards posted events to Dart only while Dart is listening.
 */
package io.flutter.plugins.firebase.auth

import android.os.Looper.getMainLooper
import com.google.firebase.auth.*
import core.AppInstance
import dart.*
import messaging.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventStreamHandlerTest {
    @Test
    fun authModes() {
        val auth = FirebaseAuth.getInstance(AppInstance.initializeApp("b2"))
        val sent = mutableListOf<Any?>()
        val sink = o8.g_2 { sent += HashMap(it as Map<*, *>) }
        val h0 = EventStreamHandler(auth, 0).apply { a(sink) }
        val h1 = EventStreamHandler(auth, 1).apply { a(sink) }
        val l0 = auth.d.single() as AuthStateStreamListener
        val l1 = auth.b.single() as IdTokenStreamListener
        // Kinds 10 and 8 ran on auth.x: the flags are clear.
        assertTrue(l0 === h0.registration && l1 === h1.registration && sent.isEmpty() && !l0.initial.get() && !l1.initial.get())
        // Firing each listener sends one event, and the second fires after a user is set, so it
        // carries that user's uid.
        l0.a(auth)
        auth.f = FirebaseUser("u")
        l1.a(auth)
        assertEquals(listOf(null, mapOf("uid" to "u")).map { mapOf("appName" to "b2", "user" to it) }, sent)
        h0.onCancel()
        h1.onCancel()
        assertTrue(auth.d.isEmpty() && auth.b.isEmpty())
    }

    @Test
    fun scannerMode() {
        val name = "dev.example.mobile_scanner/scanner/event"
        val codec = StandardCodec.INSTANCE
        val router = DartMessageRouter()
        val got = mutableListOf<Any?>()
        router.setDartHandler(name) { m, _ -> got += codec.decodeMessage(m) }
        val h = EventStreamHandler(DartEngineExecutor(router))
        for (call in listOf("listen", "cancel")) {
            router.dispatchFromDart(name, codec.encodeMethodCall(MethodInvocation(call, null))) {}
            h.postEvent(mapOf("n" to call))
            // Idling the main looper delivers the posted event, and after cancel the event is
            // dropped, so only the listen-time event arrives, in a list headed by 0.
            shadowOf(getMainLooper()).idle()
        }
        assertEquals(listOf(listOf(0, mapOf("n" to "listen"))), got)
    }
}
