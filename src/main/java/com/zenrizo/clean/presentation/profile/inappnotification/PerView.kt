package com.zenrizo.clean.presentation.profile.inappnotification

import javax.inject.Scope

/**
 * One instance for each notification center view.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerView
