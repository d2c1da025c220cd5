// Stand-in for the user API server that https://dev.api.example names (not to be had): serves
// POST /client/user/register.do and /client/user/login.do on 127.0.0.1, users kept in memory.
// Start: mvn -q compile exec:java -Dexec.mainClass=server.UserApiServerKt -Dexec.classpathScope=compile
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class UserApiServer(port: Int = 0) {
    private val users = ConcurrentHashMap<String, String>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val port get() = http.address.port

    init {
        http.createContext("/client/user/") { exchange ->
            val json = runCatching {
                JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
            }.getOrNull()
            val name = json?.get("username")?.asString.orEmpty()
            val password = json?.get("password")?.asString.orEmpty()
            val path = exchange.requestURI.path
            val (code, msg) = when {
                path != "/client/user/register.do" && path != "/client/user/login.do" -> 404 to null
                name.isEmpty() || password.isEmpty() -> 1 to "用户名和密码不能为空"
                path == "/client/user/register.do" ->
                    if (users.putIfAbsent(name, password) == null) 0 to "注册成功" else 2 to "用户名已存在"
                users[name] == password -> 0 to "登录成功"
                else -> 3 to "用户名或密码错误"
            }
            val body = JsonObject().apply { addProperty("code", code); addProperty("msg", msg) }
                .toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(if (msg == null) 404 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    fun start() = apply { http.start() }
}

fun main() {
    val server = UserApiServer(8080).start()
    println("user API server on http://127.0.0.1:${server.port}")
}
