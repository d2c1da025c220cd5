/*
 * Logs a short Chinese label for a failed request, picked by exception type, after handing the raw
 * message to r2.f_2.c; a null message arrives there as "null", and unmatched types log 未知异常.
 */
package app.network

import android.util.Log

/**
 * 网络请求出现异常的处理
 */
class NetErrorHandler : k2.c_2 {
    override fun onError(e: Throwable) {
        r2.f_2.c(e.message.toString())
        var msg = "未知异常"
        when (e) {
            is i2.l_2 -> {
                if (e.c() == 401) {
                    //401 暂不处理
                }
                // The type ResponseParser throws for a nonzero body code returns here, so it is
                // never logged.
                return
            }
            is i2.k_2 -> {
             msg =   "请求参数错误"
            }
            is i2.m_2 -> {
                msg =   "服务器异常错误"
            }
        }
        Log.e("NetLog",msg)
    }
}
