package com.zenrizo.clean.event.services

import app.di3.AppComponent

/** The workers call one inject name; the component has one per worker. */
internal fun AppComponent.inject(worker: EventWorker) = injectEventWorker(worker)

internal fun AppComponent.inject(worker: CheckWebSessionsWorker) = injectCheckWebSessionsWorker(worker)

internal fun AppComponent.inject(worker: ViewEventsWorker) = injectViewEventsWorker(worker)
