// Stand-in for a library base class that also serves the direct executor.
package h5

import java.util.concurrent.Executor

abstract class a_2 {
    companion object {
        /** Runs each task at once on the calling thread. */
        @JvmStatic
        fun q(): Executor = Executor { it.run() }
    }
}
