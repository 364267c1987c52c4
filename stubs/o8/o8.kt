// Stand-in for the Flutter engine's platform-channel types, under their short names.
package o8

typealias f_2 = messaging.ChannelMessenger
typealias n_2 = messaging.MethodInvocation
typealias o_2 = messaging.MethodHandler
typealias p_2 = messaging.MethodResult

fun interface c_2 {
    fun d(reply: Any?)
}
