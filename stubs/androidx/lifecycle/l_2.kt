// Stand-in for the network library's short name of a lifecycle owner.
package androidx.lifecycle

typealias l_2 = LifecycleOwner
