/*
 * Wires the friends feature into BaseFeature. It starts in Loading with InitAction, and it builds
 * FriendsActionProcessor from the injected use cases and the main scheduler, alongside
 * FriendsRefreshTrigger and FriendsEventMapper. The same scheduler is also kept as a property.
 */
package app.friends

import app.mvi.BaseFeature
import app.profiles.FollowHandler
import app.user.settings.UserInfoUseCase
import app.user.settings.UsernameFlow
import io.reactivex.Scheduler
import social.PagedPostsUseCase
import social.SocialFeedUseCase
import social.UserRelationUseCase

open class FriendsViewModel(facebookFriendsUseCase: PagedPostsUseCase,
                       usernameUseCase: UsernameFlow,
                       userInfoUseCase: UserInfoUseCase,
                       followUserUseCase: FollowHandler,
                       hideFacebookFriendUseCase: UserRelationUseCase,
                       followFbAllUseCase: SocialFeedUseCase,
                       private val main: Scheduler

) : BaseFeature<FriendsState, FriendWish, FriendsEvent, FriendsEffect, FriendsAction>(
        initialState = FriendsState.Loading,
        initialAction = FriendsAction.InitAction,
        reducer = FriendReducer(),
        actionProcessor = FriendsActionProcessor(
                facebookFriendsUseCase,
                usernameUseCase,
                userInfoUseCase,
                followUserUseCase,
                hideFacebookFriendUseCase,
                followFbAllUseCase,
                main),
        refresher = FriendsRefreshTrigger(),
        eventMapper = FriendsEventMapper()
)
