package types

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/** 拓展函数-类型映射. */

/** Get the [Class] that corresponds to this [KClass]. */
val <T : Any> KClass<T>.toJavaClass get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Get the class of a boxed value of a primitive type for primitive types and [toJavaClass] for non-primitive types.
 */
val <T : Any> KClass<T>.toJavaObjectType: Class<T>
    get() {
        // Relies on the KClass being a ClassBasedDeclarationContainer to reach the Java class.
        val clazz = (this as ClassBasedDeclarationContainer).jClass
        // Non-primitive classes are returned unchanged; primitives map to their boxed wrappers,
        // for example int to java.lang.Integer.
        if (!clazz.isPrimitive) return clazz as Class<T>
        // Matches JVM primitive names such as "int" and "void"; any other name keeps the original
        // class.
        return when (clazz.name) {
            "double" -> Double::class.javaObjectType
            "int" -> Int::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "void" -> Void::class.javaObjectType
            "boolean" -> Boolean::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "short" -> Short::class.javaObjectType
            else -> clazz
        } as Class<T>
    }

/** Get the kotlin [KClass] that corresponds to this [java Class][Class]. */
public inline val <T : Any> Class<T>.toKClass get() = Reflection.getOrCreateKotlinClass(this) as KClass<T>
