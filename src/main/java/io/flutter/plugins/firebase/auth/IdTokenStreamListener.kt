package io.flutter.plugins.firebase.auth

import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.atomic.AtomicBoolean

/** The ID-token listener of a stream. */
class IdTokenStreamListener(initial: AtomicBoolean, event: MutableMap<String, Any?>, sink: o8.g_2) :
    UserEventListener(initial, event, sink), FirebaseAuth.IdTokenListener
