// Stand-in for kotlinx.coroutines' mutex and a lock waiter.
package ga

import kotlinx.coroutines.sync.Mutex

class d_2(@JvmField val a: Mutex = Mutex()) {
    /** Unlocks for the owner (null: any). */
    fun e(owner: Any?) = a.unlock(owner)
}

class c_2
