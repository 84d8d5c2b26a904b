package com.zenrizo.clean.presentation.profile.inappnotification

import javax.inject.Qualifier

/**
 * Marks the bindings that belong to the notification center, such as its event source.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class InAppNotificationScope
