package app.di3

/** The analytics graph (AnalyticsComponent builds it) under the name the component graph gives it. */
typealias NotificationComponent = AppComponent
