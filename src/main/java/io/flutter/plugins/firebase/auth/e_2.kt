package io.flutter.plugins.firebase.auth

/** The auth plugin: a holds, by event channel name, the action that cancels that channel's stream handler. */
class e_2 {

    @JvmField
    val a = LinkedHashMap<String, Runnable>()

    /** Removes the event listeners: each stream handler is cancelled and forgotten. */
    fun c() {
        for (cancel in a.values)
            cancel.run()
        a.clear()
    }

    companion object {
        /** Credentials kept between calls, by their id. */
        @JvmField
        val Z = HashMap<Int, Any?>()
    }
}
