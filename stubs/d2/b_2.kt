// Stand-in for the network library's configuration (not served): host, app context, the
// OkHttpClient and what the l2 builder extensions set.
package d2

import android.content.Context
import okhttp3.OkHttpClient

object b_2 {
    lateinit var host: String
    private lateinit var context: Context
    lateinit var client: OkHttpClient
    var converter: h2.a_2 = h2.a_2.a
    var debug = false
    var errorHandler: k2.c_2? = null
    var requestInterceptor: j2.b_2? = null

    /** Keeps [host] and the app context and builds the client from a builder run through [block]. */
    fun l(host: String, context: Context, block: (OkHttpClient.Builder) -> Unit) {
        this.host = host
        this.context = context.applicationContext
        client = OkHttpClient.Builder().also(block).build()
    }

    fun a(): Context = context

    fun i(): j2.b_2? = requestInterceptor
}
