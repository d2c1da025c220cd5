// Stand-in for MMKV (the served AAR holds only Android native code): a key-value store kept in
// a properties file under the app's files folder.
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.util.Base64
import java.util.Properties

class MMKV private constructor(private val file: File) {
    private val values = Properties().apply { if (file.exists()) file.inputStream().use { load(it) } }

    fun decodeBool(key: String) = values.getProperty(key) == "true"

    fun encode(key: String, value: String) = put(key, value)
    fun encode(key: String, value: Float) = put(key, "$value")
    fun encode(key: String, value: Boolean) = put(key, "$value")
    fun encode(key: String, value: Int) = put(key, "$value")
    fun encode(key: String, value: Long) = put(key, "$value")
    fun encode(key: String, value: Double) = put(key, "$value")
    fun encode(key: String, value: ByteArray) = put(key, Base64.getEncoder().encodeToString(value))

    private fun put(key: String, value: String): Boolean {
        values.setProperty(key, value)
        file.outputStream().use { values.store(it, null) }
        return true
    }

    companion object {
        private var dir: File? = null

        @JvmStatic
        fun initialize(context: Context): String =
            File(context.filesDir, "mmkv").apply { mkdirs() }.also { dir = it }.path

        /**
         * Before initialize is called, defaultMMKV returns null in this stub, unlike MMKV, which
         * throws IllegalStateException.
         */
        @JvmStatic
        fun defaultMMKV(): MMKV? = dir?.let { MMKV(File(it, "mmkv.default")) }
    }
}
