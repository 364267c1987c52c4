// Stand-in for an executor that marks the threads running its work.
package dispatch

class ThreadMarkingExecutor {
    @JvmField
    val marker = ThreadLocal<Boolean>()
}
