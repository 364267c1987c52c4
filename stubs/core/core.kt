// Stand-in for the Firebase core app registry (FirebaseApp) and its errors, and small handles and specs of the Flutter engine stand-in.
package core

class AppInstance private constructor(@JvmField val b: String) {
    private var deleted = false

    /** Throws once the app was deleted. */
    fun a() = check(!deleted) { "FirebaseApp was deleted" }

    fun delete() {
        a()
        synchronized(apps) { apps.remove(b) }
        deleted = true
    }

    companion object {
        private val apps = HashMap<String, AppInstance>()

        @JvmStatic
        fun initializeApp(name: String): AppInstance = synchronized(apps) { apps.getOrPut(name) { AppInstance(name) } }

        @JvmStatic
        fun getInstance(name: String?): AppInstance = synchronized(apps) {
            apps[name] ?: throw IllegalStateException("FirebaseApp with name $name doesn't exist.")
        }
    }
}

/** A numbered handle: a background task queue of the message router, or a clock of the event store. */
class SharedHandle(@JvmField val id: Int)

/** A failed phone-number verification. */
open class VerificationException(message: String?) : Exception(message)

/** The event store's upload rescheduling: its store and scheduler. */
class RescheduleTask(@JvmField val store: Any?, @JvmField val scheduler: Any?)

/** A surface's size, crop rect and color space. */
data class SurfaceSpec(val size: android.util.Size, val rect: android.graphics.Rect, val colorSpace: Int)
