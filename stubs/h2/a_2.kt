// Stand-in for the network library's converter (not served).
package h2

import okhttp3.Response
import okhttp3.ResponseBody
import java.lang.reflect.Type

interface a_2 {
    /** Converts [response] to the type [succeed]. */
    fun <R> a(succeed: Type, response: Response): R?

    /** The default converter: String, ResponseBody and Response; any other type throws i2.a_2. */
    companion object a : a_2 {
        @Suppress("UNCHECKED_CAST")
        override fun <R> a(succeed: Type, response: Response): R? = when (succeed) {
            String::class.java -> response.body?.string()
            ResponseBody::class.java -> response.body
            Response::class.java -> response
            else -> throw i2.a_2(response, "no default conversion to $succeed")
        } as R?
    }
}
