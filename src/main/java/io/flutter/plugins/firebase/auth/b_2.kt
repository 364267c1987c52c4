package io.flutter.plugins.firebase.auth

import android.os.Handler
import android.os.Looper
import app.dispatch.DispatchRunnable
import com.google.firebase.auth.FirebaseAuth
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Stream handler selected by [a]: 0 registers an auth state listener, 1 an ID token
 * listener on the [FirebaseAuth] held in [b]; 2 keeps the event sink in [b].
 */
class b_2 : o8.h {

    @JvmField
    val a: Int

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    /**
     * With mode 0 or 1, b holds the FirebaseAuth and c holds the listener that is registered on
     * it.
     */
    constructor(auth: FirebaseAuth, mode: Int) {
        a = mode
        b = auth
    }

    /**
     * This sets mode 2 and registers this object as the stream handler on the new channel. c keeps
     * the channel.
     */
    constructor(binaryMessenger: o8.f_2) {
        a = 2
        val channel = o8.i_2(binaryMessenger, "dev.example.mobile_scanner/scanner/event")
        c = channel
        channel.a(this)
    }

    override fun a(events: o8.g_2) {
        when (a) {
            0 -> {
                val map = HashMap<String, Any?>()
                val auth = b as FirebaseAuth
                val app = auth.a
                app.a()
                map["appName"] = app.b
                val authStateListener = a_2(AtomicBoolean(true), map, events)
                // The listener is kept in c so that onCancel can remove the same instance from
                // auth.d.
                c = authStateListener
                auth.d.add(authStateListener)
                auth.x.execute(DispatchRunnable(auth, authStateListener, 10, false))
            }
            1 -> {
                val map = HashMap<String, Any?>()
                val auth = b as FirebaseAuth
                val app = auth.a
                app.a()
                map["appName"] = app.b
                val idTokenListener = v0_2(AtomicBoolean(true), map, events)
                // The listener is kept in c so that onCancel can remove the same instance from
                // auth.b.
                c = idTokenListener
                auth.b.add(idTokenListener)
                auth.x.execute(DispatchRunnable(auth, idTokenListener, 8, false))
            }
            else -> b = events
        }
    }

    /**
     * Posts the event on the main thread.
     */
    fun b(event: Map<*, *>?) {
        Handler(Looper.getMainLooper()).post(v0.m_2(4, this, event))
    }

    override fun onCancel() {
        when (a) {
            0 -> {
                // A cancel with no stored listener does nothing. After a removal, c is cleared so
                // the removal happens only once.
                val listener = c as a_2?
                if (listener != null) {
                    (b as FirebaseAuth).d.remove(listener)
                    c = null
                }
            }
            1 -> {
                val listener = c as v0_2?
                if (listener != null) {
                    (b as FirebaseAuth).b.remove(listener)
                    c = null
                }
            }
            else -> b = null
        }
    }
}
