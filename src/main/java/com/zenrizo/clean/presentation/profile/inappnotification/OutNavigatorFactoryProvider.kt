/*
 * Supplies the Factory that makes an InAppNotificationOutNavigator for an activity.
 */
package com.zenrizo.clean.presentation.profile.inappnotification

interface OutNavigatorFactoryProvider {

    fun getInAppNotificationOutNavigatorFactory(): InAppNotificationOutNavigator.Factory
}
