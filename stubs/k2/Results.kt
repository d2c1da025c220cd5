// Stand-in for the network library's result and error handler types (not served).
package k2

import kotlinx.coroutines.Deferred

/** Wraps the [Deferred] of a request. */
class a_2<T>(private val deferred: Deferred<T>) {
    suspend fun await(): T = deferred.await()
}

/** Handles the errors of requests. */
interface c_2 {
    fun onError(e: Throwable)
}
