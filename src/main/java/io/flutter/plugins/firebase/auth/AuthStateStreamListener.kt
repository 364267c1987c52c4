package io.flutter.plugins.firebase.auth

import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.atomic.AtomicBoolean

/** The auth-state listener of a stream. */
class AuthStateStreamListener(initial: AtomicBoolean, event: MutableMap<String, Any?>, sink: o8.g_2) :
    UserEventListener(initial, event, sink), FirebaseAuth.AuthStateListener

/**
 * A listener of an auth stream: sends [event] with the auth's current user to [sink]. The first call, made when the
 * listener is added, only clears [initial].
 */
abstract class UserEventListener(
    @JvmField val initial: AtomicBoolean,
    @JvmField val event: MutableMap<String, Any?>,
    @JvmField val sink: o8.g_2
) {
    fun a(auth: FirebaseAuth?) {
        if (initial.getAndSet(false)) return
        event["user"] = auth?.f?.let { hashMapOf("uid" to it.uid) }
        sink.success(event)
    }
}
