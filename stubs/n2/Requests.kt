// Stand-in for the network library's requests (not served), built on OkHttp.
package n2

import kotlinx.coroutines.CoroutineExceptionHandler
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import kotlin.reflect.KType

enum class d_2 { POST }

open class a_2 {
    private val builder = Request.Builder()
    private lateinit var method: d_2
    protected var body: RequestBody? = null

    /** The path, joined to the configured host. */
    fun i(path: String) {
        builder.url(d2.b_2.host + path)
    }

    fun r(method: d_2) {
        this.method = method
    }

    /** The group, here the coroutine's exception handler. */
    fun f(group: CoroutineExceptionHandler?) {
        builder.tag(CoroutineExceptionHandler::class.java, group)
    }

    fun j(tag: Any?) {
        builder.tag(tag)
    }

    /** Sets a header. */
    fun g(name: String, value: String) {
        builder.header(name, value)
    }

    /** The OkHttp request builder. */
    fun e(): Request.Builder = builder

    /** The built request. */
    fun a(): Request = builder.method(method.name, body ?: ByteArray(0).toRequestBody()).build()

    fun d() = d2.b_2.client

    fun b() = d2.b_2.converter
}

/** A request with a body. */
class b_2 : a_2() {
    /** A JSON body. */
    fun p(json: JSONObject) {
        body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    }
}

/** Keeps the result [type]. */
fun Request.Builder.c(type: KType) = tag(KType::class.java, type)
