/*
 * Application entry that initializes MMKV storage first, then the network configuration, when the
 * process starts.
 */
package com.syvenia.photoeditor

import android.app.Application
import app.network.NetConfigurator
import com.tencent.mmkv.MMKV

/** 应用入口：初始化mmkv与网络. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        NetConfigurator.initNetwork(this)
    }
}
