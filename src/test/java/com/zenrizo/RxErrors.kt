package com.zenrizo

import io.reactivex.plugins.RxJavaPlugins

/**
 * Runs [steps] while RxJava's error handler collects each error that no stream handles (on a device
 * it stops the app) into the list that [steps] is given.
 */
fun withRxErrors(steps: (errors: List<Throwable>) -> Unit) {
    val errors = mutableListOf<Throwable>()
    RxJavaPlugins.setErrorHandler { errors.add(it) }
    try {
        steps(errors)
    } finally {
        RxJavaPlugins.reset()
    }
}
