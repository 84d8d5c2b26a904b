package app.navigation

import android.view.View
import app.analytics2.NavigationTracker
import app.ui.factory.ViewFactory
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.clean.presentation.hashtags.HashtagFilterScreen
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationLayout
import com.b21.feature.discover.presentation.DiscoverViewImpl
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import flow.Flow

/**
 * Overrides only notifications and openHashtagFeed. Every other call, and the Discover card,
 * behaves as in BaseNavigator.
 */
class MainActivityNavigator @AssistedInject constructor(
        eventManager: NavigationTracker,
        @Assisted private val activity: MainActivity
) : BaseNavigator(eventManager, activity) {

    /**
     * Unlike BaseNavigator, no BasicScreenActivity is started; the notifications view factory is
     * handed to Flow for this activity.
     */
    override fun notifications() {
        val flow = Flow.get(activity)
        flow.set(InAppNotificationLayout.ViewFactory())
    }

    override fun createDiscoverCard(): ViewFactory<View> =
            DiscoverViewImpl.DiscoverViewFactory() as ViewFactory<View>

    /**
     * Same replacement as notifications: the hashtag key goes to Flow instead of a new
     * BasicScreenActivity.
     */
    override fun openHashtagFeed(hashtag: String) {
        val flow = Flow.get(activity)
        flow.set(HashtagFilterScreen.Key(hashtag))
    }

    @AssistedInject.Factory
    interface Factory {
        fun create(activity: MainActivity): MainActivityNavigator
    }

}
