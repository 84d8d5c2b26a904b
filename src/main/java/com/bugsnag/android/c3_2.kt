/*
 * Provides a singleton r_2 whose a() does nothing, whose b() is always true and whose c() reports
 * "unknown".
 */
package com.bugsnag.android

internal object c3_2: r_2 {
    override fun a() {}
    override fun b() = true
    override fun c(): String = "unknown"
}
