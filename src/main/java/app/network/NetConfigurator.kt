package app.network

import android.content.Context

object NetConfigurator {
    fun initNetwork(context: Context) {
        // OkHttpClientInit::configure is passed as a function reference, not invoked here.
        // The system property api.host points the API at another host, such as this machine.
        d2.b_2.l(System.getProperty("api.host", "https://dev.api.example"),context,OkHttpClientInit::configure)
    }
}
