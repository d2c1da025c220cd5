/*
 * Serializable pair of a view and an optional value, where equality and hashing use both elements,
 * so changing second changes the hash.
 */
package app.view

import android.view.View
import java.io.Serializable

/** ### 二元组. */
class ViewPair(val first: View, var second: Any?) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewPair) return false
        if (first != other.first) return false
        if (second != other.second) return false
        return true
    }

    override fun hashCode(): Int {

        var result = first.hashCode()
        // The result is 31 times the hash of first plus the hash of second, with a null second
        // counting as 0.
        result = 31 * result + (second?.hashCode() ?: 0)
        return result

    }

    override fun toString(): String {
        return "($first, $second)"
    }
}
