// Stand-in for executor helpers: a settable future task and the settings of a new thread.
package executors

import android.os.StrictMode

class SettableTask : futures.Completer()

class ThreadSettings(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
