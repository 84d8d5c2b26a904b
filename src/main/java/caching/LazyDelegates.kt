/*
 * Lets these function types back properties with "by", calling invoke on every read.
 */
package caching

import kotlin.reflect.KProperty

inline operator fun <T> InitializableFunction0<T>.getValue(thisRef: Any?, property: KProperty<*>): T {
    return invoke()
}

inline operator fun <T> ValueSupplier<T>.getValue(thisRef: Any?, property: KProperty<*>): T {
    return invoke()
}
