/*
 * Passes both of its calls straight to MainNavigation: getViews returns the discover-card view
 * factory and openNextScreen opens the publish-source screen.
 */
package com.zenrizo.clean.presentation

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import app.ui.factory.ViewFactory
import app.navigation.MainNavigation

class MainPresenter(
    private val navigator: MainNavigation
): DefaultLifecycleObserver {

    fun getViews(): ViewFactory<View> {
        return navigator.createDiscoverCard()
    }

    fun openNextScreen() {
        navigator.openPublishSource()
    }


}
