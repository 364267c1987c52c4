// Stand-in for AppCompat's ActivityRecreator: the hidden ActivityThread methods and the lifecycle watcher.
package recreation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.IBinder
import java.lang.reflect.Method

object ActivityRecreation {
    private fun find(vararg types: Class<*>): Method? = try {
        Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", *types).apply { isAccessible = true }
    } catch (e: Exception) {
        null
    }

    @JvmField
    var performStopActivity3Params: Method? = find(IBinder::class.java, Boolean::class.java, String::class.java)

    /** Reading it throws when this runtime has no such method. */
    lateinit var performStopActivity2Params: Method

    init {
        find(IBinder::class.java, Boolean::class.java)?.let { performStopActivity2Params = it }
    }
}

class RecreationCallbacks : Application.ActivityLifecycleCallbacks {
    @JvmField
    var recreatingActivity: Any? = null

    /**
     * Every callback is empty in this stub, unlike AppCompat's lifecycle check callbacks, which
     * track whether the recreating activity has started or been destroyed.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
