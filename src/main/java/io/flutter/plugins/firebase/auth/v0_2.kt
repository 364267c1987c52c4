package io.flutter.plugins.firebase.auth

import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The ID-token listener of a stream: sends [event] with the current user to [sink]. The first call, made when the
 * listener is added, only clears [initial].
 */
class v0_2(
    @JvmField val initial: AtomicBoolean,
    @JvmField val event: MutableMap<String, Any?>,
    @JvmField val sink: o8.g_2
) : FirebaseAuth.IdTokenListener {
    override fun a(auth: FirebaseAuth?) = sendUser(initial, event, sink, auth)
}
