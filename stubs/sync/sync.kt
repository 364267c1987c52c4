// Stand-in for a section run under the store's guard.
package sync

interface GuardedSection {
    fun execute(): Any?
}
