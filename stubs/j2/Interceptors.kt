// Stand-in for the network library's interceptors (not served).
package j2

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/** Request interceptor, run on each request before it is built. */
interface b_2 {
    fun a(request: n2.a_2)
}

/** An OkHttp interceptor that tries a failed call again, up to [n] times. */
class c_2(private val n: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var tries = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                if (++tries > n) throw e
            }
        }
    }
}
