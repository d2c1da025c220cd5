/*
 * Process-wide key-value store backed by the default MMKV instance, which is taken once when the
 * object is first used.
 */
package app.storage

import com.tencent.mmkv.MMKV

/**
 * ### mmkv持久化.
 */
object MmkvStore {

    private var mmkv: MMKV? = MMKV.defaultMMKV()

    /**
     * Returns null only when mmkv is null, and otherwise a missing key decodes to MMKV's default
     * false.
     */
    fun getBoolean(key: String): Boolean? {
        return mmkv?.decodeBool(key)
    }

    /**
     * 存储[value]到mmkv(KV)，使用[key]作为唯一标识，返回调用是否成功。
     */
    fun encodeValue(key: String, value: Any?): Boolean {
        // The runtime type picks the matching MMKV encode overload, and any other type, null
        // included, returns false without writing.
        val result = when (value) {
            is String -> mmkv?.encode(key, value)
            is Float -> mmkv?.encode(key, value)
            is Boolean -> mmkv?.encode(key, value)
            is Int -> mmkv?.encode(key, value)
            is Long -> mmkv?.encode(key, value)
            is Double -> mmkv?.encode(key, value)
            is ByteArray -> mmkv?.encode(key, value) // byte数组
            else -> return false
        }
        return result!!
    }

}
