package io.flutter.plugins.firebase.auth

/**
 * The reply to a Dart call: e gets the result, b the error (null for a cancelled task).
 */
interface c0_2 {
    fun e(result: Any?)

    fun b(error: Throwable?)
}
