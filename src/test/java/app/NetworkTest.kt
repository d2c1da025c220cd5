/*
 * Robolectric tests that run register and login against a local UserApiServer and check the
 * requests sent, the callbacks and the error handling. The companion starts one server and points
 * the api.host property at it. observe wraps the configured client and error handler so the tests
 * can see their traffic. runUntil idles the main looper between polls so that queued main-thread
 * work gets to run. failAt calls observe after initNetwork so the wrappers sit on the newly
 * configured client.
 */
package app

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import app.network.GsonResponseParser
import app.network.NetConfigurator
import app.network.NetErrorHandler
import app.network.ReponseBeanTypeToken
import app.network.login
import app.network.register
import com.syvenia.photoeditor.bean.ReponseBean
import com.syvenia.photoeditor.ui.VipCenterActivity
import com.tag.zpbox.R
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import server.UserApiServer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    companion object {
        /**
         * Port 0 lets the system pick a free port, and all tests share this one server.
         */
        private val server = UserApiServer().start()

        @BeforeClass
        @JvmStatic
        fun pointApiHostAtServer() {
            System.setProperty("api.host", "http://127.0.0.1:${server.port}")
        }
    }

    private val owner by lazy { Robolectric.buildActivity(VipCenterActivity::class.java).setup().get() }
    private val requests = ArrayList<Request>()
    private val errors = ArrayList<Throwable>()

    /** Records the requests sent and the errors handed to the configured handler. */
    private fun observe() {
        // newBuilder keeps the existing client settings and only adds an interceptor that records
        // each request before passing it on.
        d2.b_2.client = d2.b_2.client.newBuilder().addInterceptor { requests += it.request(); it.proceed(it.request()) }.build()
        // This needs an error handler to be configured already, and the wrapper still calls it
        // before recording the error.
        val handler = d2.b_2.errorHandler!!
        d2.b_2.errorHandler = object : k2.c_2 {
            override fun onError(e: Throwable) = handler.onError(e).also { errors += e }
        }
    }

    private fun runUntil(done: () -> Boolean) {
        // The loop runs up to 200 rounds of 25 ms each, about five seconds, before it fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun netLog() = ShadowLog.getLogsForTag("NetLog").map { it.msg }

    @Test
    fun registerThenLogin() {
        observe()
        val answers = ArrayList<ReponseBean>()
        owner.register("alice", "secret") { answers += it }
        runUntil { answers.size == 1 }
        owner.login("alice", "secret") { answers += it }
        runUntil { answers.size == 2 }
        assertEquals(listOf(0, 0), answers.map { it.code })

        val request = requests.last()
        assertEquals("/client/user/login.do", request.url.encodedPath)
        assertEquals("123456", request.header("Client-AppId"))
        // The body is written into an okio Buffer so the exact JSON sent can be compared.
        assertEquals("""{"username":"alice","password":"secret"}""", Buffer().also { request.body!!.writeTo(it) }.readUtf8())

        // The server answers a wrong password with code 3, so the callback must not run and the
        // error carries the server's msg.
        owner.login("alice", "wrong") { answers += it }
        runUntil { errors.isNotEmpty() }
        assertEquals(2, answers.size)
        assertEquals("用户名或密码错误", (errors[0] as i2.l_2).message)
    }

    /** Sends [send] with the API at [host], waits for its error, then points the API back at the server. */
    private fun failAt(host: String, send: LifecycleOwner.(String, String, (ReponseBean) -> Unit) -> Unit) {
        System.setProperty("api.host", host)
        try {
            NetConfigurator.initNetwork(RuntimeEnvironment.getApplication())
            observe()
            owner.send("bob", "secret") { throw AssertionError("no callback on an error") }
            runUntil { errors.isNotEmpty() }
        } finally {
            pointApiHostAtServer()
        }
    }

    @Test
    fun unreachableHostIsLogged() {
        // ServerSocket(0) reserves a free port and closes it at once, so nothing listens there and
        // the connection fails.
        failAt("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}", LifecycleOwner::register)
        assertEquals(listOf("未知异常"), netLog())
    }

    @Test
    fun errorStatusReleasesConnection() {
        // No server route matches the prefixed path, so the call ends with a 4xx status.
        failAt("http://127.0.0.1:${server.port}/missing", LifecycleOwner::login)
        val pool = d2.b_2.client.connectionPool
        assertTrue(errors[0] is i2.k_2)
        // Every pooled connection being idle shows that the error response was closed and its
        // connection released.
        assertEquals(pool.connectionCount(), pool.idleConnectionCount())
    }

    @Test
    fun responseParserRules() {
        fun parse(code: Int, body: String) = runCatching {
            val request = Request.Builder().url("http://127.0.0.1/").build()
            val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(code).message("").body(body.toResponseBody()).build()
            GsonResponseParser().a<ReponseBean>(ReponseBeanTypeToken().a, response)
        }

        // A non-zero code without a msg falls back to the no_error_message string, and a body
        // without a code parses as code 0.
        val noMsg = parse(200, """{"code":7}""").exceptionOrNull() as i2.l_2
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_error_message), noMsg.message)
        assertEquals(ReponseBean(0, "plain"), parse(200, """{"msg":"plain"}""").getOrThrow())

        val clientError = parse(404, "").exceptionOrNull()!!
        val serverError = parse(503, "").exceptionOrNull()!!
        assertTrue(clientError is i2.k_2 && serverError is i2.m_2)
        ShadowLog.clear()
        listOf(clientError, serverError, noMsg).forEach { NetErrorHandler().onError(it) }
        // Only the 4xx and 5xx errors produce NetLog entries here.
        assertEquals(listOf("请求参数错误", "服务器异常错误"), netLog())
    }
}
