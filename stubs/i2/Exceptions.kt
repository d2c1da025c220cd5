// Stand-in for the network library's exceptions (not served).
package i2

import okhttp3.Response

/** The library's base exception. */
open class f_2(val response: Response?, message: String? = null, cause: Throwable? = null) :
    Exception(message, cause)

/** The response could not be converted. */
class a_2(response: Response, message: String? = null, cause: Throwable? = null) : f_2(response, message, cause)

/** The request was refused (HTTP 4xx). */
class k_2(response: Response, message: String?) : f_2(response, message)

/** The server answered an error; [c] gives its tag. */
class l_2(response: Response, message: String?, cause: Throwable?, private val tag: Any?) :
    f_2(response, message, cause) {
    fun c(): Any? = tag
}

/** The server failed (HTTP 5xx). */
class m_2(response: Response, message: String?) : f_2(response, message)
