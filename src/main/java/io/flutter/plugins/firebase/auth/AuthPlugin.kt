package io.flutter.plugins.firebase.auth

/** The auth plugin: streamCancellers holds, by event channel name, the action that cancels that channel's stream handler. */
class AuthPlugin {

    @JvmField
    val streamCancellers = LinkedHashMap<String, Runnable>()

    /** Removes the event listeners: each stream handler is cancelled and forgotten. */
    fun removeEventListeners() {
        for (cancel in streamCancellers.values)
            cancel.run()
        streamCancellers.clear()
    }

    companion object {
        /** Credentials kept between calls, by their id. */
        @JvmField
        val credentials = HashMap<Int, Any?>()
    }
}
