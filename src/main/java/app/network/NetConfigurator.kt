package app.network

import android.content.Context

object NetConfigurator {
    fun initNetwork(context: Context) {
        // OkHttpClientInit::configure is passed as a function reference, not invoked here.
        d2.b_2.l("https://dev.api.example",context,OkHttpClientInit::configure)
    }
}
