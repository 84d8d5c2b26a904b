/*
 * Declares ActivityComponent as the union of many feature provider contracts (navigators,
 * factories, modules and shared components), so code that holds one instance can get each
 * feature's dependencies from it. Its nested Builder takes a CoreComponent through with and an
 * AppComponent through withAppComponent; each returns the builder so the calls chain, and build
 * then returns the finished ActivityComponent.
 */
package app.injection2

import app.component.ComponentFactoryProvider
import app.controlpanel.di.ControlPanelNavigatorFactoryProvider
import app.di.editprofile.EditProfileNavigatorProvider
import app.di3.AppComponent
import app.di3.CoreComponent
import app.discover.di.DiscoverFactoryProvider
import app.facebookfriends.inject.HasFacebookFriendsNavigatorFactory
import app.fbbanner.FbBannerNavigatorFactoryProvider
import app.feature.contract.NavigatorProvider
import app.highlights3.HighlightsPresenterFactoryProvider
import app.navigation.NavigationComponent
import app.push.inject.OutNavigatorProvider
import app.rewards.component.RewardsBuilderProvider
import app.share4.ShareFactoryProvider
import app.cynozo.recording.FactoryProvider
import com.zenrizo.clean.presentation.profile.inappnotification.OutNavigatorFactoryProvider
import di.ParentComponentProvider
import imageeditor.SignUpNavigatorFactoryProvider
import messages.MessagesModule
import postcreate.PostCreateComponent
import productevents.EventSourceModule
import shared.SharedComponent

interface ActivityComponent : FactoryProvider, OutNavigatorFactoryProvider, NavigationComponent, NavigatorProvider,
        OutNavigatorProvider, SharedComponent, EditProfileNavigatorProvider, ControlPanelNavigatorFactoryProvider, ComponentFactoryProvider,
        PostCreateComponent, HasFacebookFriendsNavigatorFactory, SignUpNavigatorFactoryProvider, HighlightsPresenterFactoryProvider,
        RewardsBuilderProvider, ShareFactoryProvider, DiscoverFactoryProvider, ParentComponentProvider,
        FbBannerNavigatorFactoryProvider, MessagesModule, EventSourceModule {

    interface Builder {

        fun with(component: CoreComponent): Builder

        fun withAppComponent(component: AppComponent): Builder

        fun build(): ActivityComponent
    }
}
