/*
 * Sends login and register calls as POST requests whose JSON body holds the username and password,
 * doing the network work on Dispatchers.IO inside b's block. Each call builds its request with
 * n2.b_2, executes it synchronously, decodes it into a ReponseBean and hands that to success; the
 * two differ only in path.
 */
package app.network

import androidx.lifecycle.LifecycleOwner
import com.syvenia.photoeditor.bean.ReponseBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import n2.c
import org.json.JSONObject
import r2.b
import kotlin.reflect.typeOf

fun LifecycleOwner.login(
  username:String,
  password:String,
  success: (data: ReponseBean) -> Unit
) {
    b {
        // A new SupervisorJob in the context detaches this async from the outer scope, so its
        // failure does not cancel that scope; the exception is rethrown at await.
        val data = k2.a_2(async(Dispatchers.IO + SupervisorJob()) {
            coroutineContext.ensureActive()
            n2.b_2().apply {
                i("/client/user/login.do") //请求路径
                r(n2.d_2.POST)  //请求方式
                f(coroutineContext[CoroutineExceptionHandler])  //协程上下文
                j(null)
                p(JSONObject().put("username", username).put("password", password))   //json的请求参数
                // Runs after path, method and body are set so the global hook sees them; a null
                // d2.b_2.i() skips this step.
                d2.b_2.i()?.a(this) //调用全局拦截器
                e().c(typeOf<ReponseBean>())
            }.let {
                val request = it.a()
                val call = it.d().newCall(request)
                val parser = it.b()
                // execute blocks the IO thread and sits outside the try, so a failed call throws
                // with no response to close.
                val response = call.execute()
                try {
                    parser.a<ReponseBean>(ReponseBeanTypeToken().a, response) as ReponseBean
                } catch (e: i2.f_2) {
                    // i2.f_2 errors pass through unchanged and any other failure is wrapped in
                    // i2.a_2; the response is closed in both cases.
                    response.close()
                    throw e
                } catch (e: Throwable) {
                    response.close()
                    throw i2.a_2(response, null, e)
                }
            }
        }).await()

        success.invoke(data)
    }
}
fun LifecycleOwner.register(
  username:String,
  password:String,
  success: (data: ReponseBean) -> Unit
) {
    b {
        val data = k2.a_2(async(Dispatchers.IO + SupervisorJob()) {
            coroutineContext.ensureActive()
            n2.b_2().apply {
                i("/client/user/register.do") //请求路径
                r(n2.d_2.POST)  //请求方式
                f(coroutineContext[CoroutineExceptionHandler])  //协程上下文
                j(null)
                p(JSONObject().put("username", username).put("password", password))    //json的请求参数
                d2.b_2.i()?.a(this) //调用全局拦截器
                e().c(typeOf<ReponseBean>())
            }.let {
                val request = it.a()
                val call = it.d().newCall(request)
                val parser = it.b()
                val response = call.execute()
                try {
                    parser.a<ReponseBean>(ReponseBeanTypeToken().a, response) as ReponseBean
                } catch (e: i2.f_2) {
                    response.close()
                    throw e
                } catch (e: Throwable) {
                    response.close()
                    throw i2.a_2(response, null, e)
                }
            }
        }).await()

        // Runs only when both the request and the decoding succeed.
        success.invoke(data)
    }
}
