/*
 * Declares two calls that each take a payload with d0_2 parameters and return e0_2.
 */
package com.bugsnag.android

interface a0_2 {

    fun a(payload: w0_2, deliveryParams: d0_2): e0_2

    fun b(payload: g2_2, deliveryParams: d0_2): e0_2
}
