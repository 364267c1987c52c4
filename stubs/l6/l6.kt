// Stand-in for a camera pipe data fetcher: g is its scope, a() fetches.
package l6

import kotlinx.coroutines.CoroutineScope

class l_2(@JvmField val g: CoroutineScope, private val fetch: suspend () -> Any?) {
    suspend fun a(): Any? = fetch()
}
