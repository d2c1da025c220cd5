// Stand-in for the network library's scopes and log (not served).
package r2

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Runs [block] on the main thread until the owner is destroyed; a failure goes to the configured
 * error handler.
 */
fun LifecycleOwner.b(block: suspend CoroutineScope.() -> Unit): Job {
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob() +
            CoroutineExceptionHandler { _, e -> d2.b_2.errorHandler?.onError(e) })
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) scope.cancel()
    })
    return scope.launch(block = block)
}

/** The library's debug log, written only when debug is on. */
object f_2 {
    fun c(message: String) {
        if (d2.b_2.debug) Log.d("NET_LOG", message)
    }
}
