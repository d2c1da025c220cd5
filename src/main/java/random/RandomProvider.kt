/*
 * Gives each thread its own java.util.Random, created on that thread's first getImpl call.
 */
package random

import java.util.Random

/** 基于[ThreadLocal]存储的[RandomImpl]实现. */
class RandomProvider : RandomImpl() {
    // 存储实例.
    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
    // 获得Random实例.
    override fun getImpl(): Random = implStorage.get()
}
