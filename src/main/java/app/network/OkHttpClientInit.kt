/*
 * Holds the builder setup that NetConfigurator passes by reference. It sets 30-second timeouts,
 * Gson body parsing and interceptors, adds a fixed request header, and registers NetErrorHandler
 * as the failure callback.
 */
package app.network

import l2.a
import l2.c
import l2.d
import l2.e
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

object OkHttpClientInit {

    fun configure(builder: OkHttpClient.Builder) {
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)

        //一般情况下，返回的数据都是json字符串
        builder.a(GsonResponseParser())

        builder.addInterceptor(j2.c_2(3))

        //这里添加日志拦截器  BASIC 模式只输出请求行和响应行，不输出请求体（请求体里有密码）
        val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.BASIC)
        // OkHttp runs application interceptors in the order they were added, so j2.c_2(3) handles
        // the call before this logger does.
        builder.addInterceptor(loggingInterceptor)

        //这里添加请求的拦截器 方便插入header参数
        builder.e(object : j2.b_2 {
            // Puts the same constant Client-AppId header on the request passed to this hook.
            override fun a(request: n2.a_2) {
                //公共请求头参数
                request.g("Client-AppId", "123456")
            }
        })

        builder.c(false)

        //这里是错误处理的回调，可以做出与项目业务相关的反馈
        builder.d(NetErrorHandler())

    }
}
