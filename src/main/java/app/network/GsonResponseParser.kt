/*
 * Turns a JSON body string into the requested type with one shared Gson instance, supplying
 * ResponseParser's abstract parseBody step.
 */
package app.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

/**
 * json string转 gson
 */

class GsonResponseParser : ResponseParser() {

    companion object {
        private val gson = GsonBuilder()
            .serializeNulls()
            .create()
    }

    override fun <R> parseBody(string: String, succeed: Type): R {
        return gson.fromJson<R>(string, succeed)
    }
}
