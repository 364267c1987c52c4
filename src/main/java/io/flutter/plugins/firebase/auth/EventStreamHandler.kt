package io.flutter.plugins.firebase.auth

import android.os.Handler
import android.os.Looper
import app.dispatch.DispatchRunnable
import com.google.firebase.auth.FirebaseAuth
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Stream handler selected by [mode]: 0 registers an auth state listener, 1 an ID token
 * listener on the [FirebaseAuth] held in [target]; 2 keeps the event sink in [target].
 */
class EventStreamHandler : o8.h {

    @JvmField
    val mode: Int

    @JvmField
    var target: Any? = null

    @JvmField
    var registration: Any? = null

    /**
     * With mode 0 or 1, target holds the FirebaseAuth and registration holds the listener that is
     * registered on it.
     */
    constructor(auth: FirebaseAuth, mode: Int) {
        this.mode = mode
        target = auth
    }

    /**
     * This sets mode 2 and registers this object as the stream handler on the new channel.
     * registration keeps the channel.
     */
    constructor(binaryMessenger: o8.f_2) {
        mode = 2
        val channel = o8.i_2(binaryMessenger, "dev.example.mobile_scanner/scanner/event")
        registration = channel
        channel.a(this)
    }

    override fun a(events: o8.g_2) {
        when (mode) {
            0 -> {
                val map = HashMap<String, Any?>()
                val auth = target as FirebaseAuth
                val app = auth.a
                app.a()
                map["appName"] = app.b
                val authStateListener = AuthStateStreamListener(AtomicBoolean(true), map, events)
                // The listener is kept in registration so that onCancel can remove the same instance from
                // auth.d.
                registration = authStateListener
                auth.d.add(authStateListener)
                auth.x.execute(DispatchRunnable(auth, authStateListener, 10, false))
            }
            1 -> {
                val map = HashMap<String, Any?>()
                val auth = target as FirebaseAuth
                val app = auth.a
                app.a()
                map["appName"] = app.b
                val idTokenListener = IdTokenStreamListener(AtomicBoolean(true), map, events)
                // The listener is kept in registration so that onCancel can remove the same instance from
                // auth.b.
                registration = idTokenListener
                auth.b.add(idTokenListener)
                auth.x.execute(DispatchRunnable(auth, idTokenListener, 8, false))
            }
            else -> target = events
        }
    }

    /**
     * Posts the event on the main thread.
     */
    fun postEvent(event: Map<*, *>?) {
        Handler(Looper.getMainLooper()).post(v0.m_2(4, this, event))
    }

    override fun onCancel() {
        when (mode) {
            0 -> {
                // A cancel with no stored listener does nothing. After a removal, registration is cleared so
                // the removal happens only once.
                val listener = registration as AuthStateStreamListener?
                if (listener != null) {
                    (target as FirebaseAuth).d.remove(listener)
                    registration = null
                }
            }
            1 -> {
                val listener = registration as IdTokenStreamListener?
                if (listener != null) {
                    (target as FirebaseAuth).b.remove(listener)
                    registration = null
                }
            }
            else -> target = null
        }
    }
}
