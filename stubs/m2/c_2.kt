// Stand-in for the network library's type token (not served).
package m2

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** A subclass's type argument T: [a] is T's [Type]. */
abstract class c_2<T> {
    val a: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
