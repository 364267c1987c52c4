package io.flutter.plugins.firebase.auth

/**
 * The reply to a Dart call: success gets the result, error the error (null for a cancelled task).
 */
interface DartCallReply {
    fun success(result: Any?)

    fun error(error: Throwable?)
}
