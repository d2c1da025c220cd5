/*
 * Converts an OkHttp response into the requested type. h2.a_2.a.a is tried first, and the HTTP
 * status decides the path only when that call throws i2.a_2. A 2xx body is checked for a nonzero
 * code field and then handed to the subclass's parseBody. Other statuses become distinct exception
 * types, which NetErrorHandler tells apart.
 */
package app.network

import com.tag.zpbox.R
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * 用于解析json string转成目标对象 一般定义成抽象 让后面自己处理
 * 如 json string转 gson
 */
abstract class ResponseParser : h2.a_2 {

    /**
     * 将响应体转换成目标对象，并且作统一的逻辑处理
     * @param succeed Type?
     * @param response Response
     * @return R?
     */
    override fun <R> a(succeed: Type, response: okhttp3.Response): R? {
        return try {
            //首先还是尝试解析数据
            h2.a_2.a.a<R>(succeed, response)
        } catch (e: i2.a_2) {
            val code = response.code
            if (code in 200..299) {
                // The body can be read only once, so this one string feeds both the code check and
                // parseBody; a null body returns null.
                val string = response.body?.string() ?: return null
                try {
                    //解析 code 和 msg
                    val jsonObject = JSONObject(string)
                    val code = jsonObject.getInt("code")
                    if (code != 0)
                        throw i2.l_2(
                            response,
                            jsonObject.optString(
                                "msg",
                                d2.b_2.a()
                                    .getString(R.string.no_error_message)
                            ),
                            null,
                            code
                        )
                    return parseBody(string, succeed)
                } catch (e: JSONException) {
                    // A body that is not a JSON object or has no integer code skips the check,
                    // such as a top-level array.
                    return parseBody(string, succeed)
                }
            } else if (code in 400..499) {
                throw i2.k_2(response, "$code")
            } else if (code >= 500) {
                throw i2.m_2(response, "$code")
            } else {
                throw i2.a_2(response)
            }
        }
    }

    abstract fun <R> parseBody(string: String, succeed: Type): R
}
