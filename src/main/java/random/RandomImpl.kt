/*
 * Abstract supplier of a java.util.Random, where each subclass decides which instance getImpl
 * returns.
 */
package random

import java.util.Random

/** 提供[Random]实例. */
abstract class RandomImpl {
    abstract fun getImpl(): Random
}
