package com.zenrizo.clean

import app.di3.AppComponent
import app.di3.AppComponentProvider

/** The workers reach the analytics graph, the AppComponent, through the application object. */
interface AnalyticsComponentProvider : AppComponentProvider {
    fun analyticsComponent(): AppComponent = appComponent
}
