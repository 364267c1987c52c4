// Stand-in for the DataStore cache states.
package store

abstract class CacheState(@JvmField val version: Int)

class UninitializedState private constructor() : CacheState(-1) {
    companion object {
        @JvmField
        val INSTANCE = UninitializedState()
    }
}

/**
 * Keeps no hash of value, unlike DataStore's data state, which records one to detect that the
 * cached value was mutated.
 */
class DataState(@JvmField val value: Any?, version: Int) : CacheState(version)

class ReadFailedState(@JvmField val error: Throwable, version: Int) : CacheState(version)

class FinalState(@JvmField val error: Throwable) : CacheState(Int.MAX_VALUE)
