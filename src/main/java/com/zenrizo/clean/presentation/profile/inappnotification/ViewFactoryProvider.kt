package com.zenrizo.clean.presentation.profile.inappnotification

interface ViewFactoryProvider {

    fun getViewFactory2(): InAppNotificationView.Factory
}
