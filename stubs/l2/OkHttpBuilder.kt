// Stand-in for the network library's OkHttpClient.Builder extensions (not served): each one
// sets a part of the configuration in d2.b_2.
package l2

import okhttp3.OkHttpClient

/** Sets the converter. */
fun OkHttpClient.Builder.a(converter: h2.a_2) = apply { d2.b_2.converter = converter }

/** Turns the debug log on or off. */
fun OkHttpClient.Builder.c(debug: Boolean) = apply { d2.b_2.debug = debug }

/** Sets the error handler. */
fun OkHttpClient.Builder.d(handler: k2.c_2) = apply { d2.b_2.errorHandler = handler }

/** Sets the request interceptor. */
fun OkHttpClient.Builder.e(interceptor: j2.b_2) = apply { d2.b_2.requestInterceptor = interceptor }
