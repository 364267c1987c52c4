package io.flutter.plugins.firebase.auth

import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The auth-state listener of a stream: sends [event] with the current user to [sink]. The first call, made when the
 * listener is added, only clears [initial].
 */
class a_2(
    @JvmField val initial: AtomicBoolean,
    @JvmField val event: MutableMap<String, Any?>,
    @JvmField val sink: o8.g_2
) : FirebaseAuth.AuthStateListener {
    override fun a(auth: FirebaseAuth?) = sendUser(initial, event, sink, auth)
}

/** Sends [event] with the auth's current user to [sink], except on the first call, which only clears [initial]. */
internal fun sendUser(initial: AtomicBoolean, event: MutableMap<String, Any?>, sink: o8.g_2, auth: FirebaseAuth?) {
    if (initial.getAndSet(false)) return
    event["user"] = auth?.f?.let { hashMapOf("uid" to it.uid) }
    sink.success(event)
}
