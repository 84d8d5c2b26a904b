package app.friends

import app.facebook.FacebookFriend
import app.model.Page
import app.model.Response
import app.profiles.FollowHandler
import app.profiles.FollowingState
import app.user.settings.UserInfo
import app.user.settings.UserInfoUseCase
import app.user.settings.UsernameFlow
import io.reactivex.Flowable as h_2
import io.reactivex.Scheduler as u_2
import social.PagedPostsUseCase
import social.SocialFeedUseCase
import social.UserRelationUseCase
import result.Result as a_2

class FriendsActionProcessor(
        private val facebookFriendsUseCase: PagedPostsUseCase,
        private val usernameUseCase: UsernameFlow,
        private val userInfoUseCase: UserInfoUseCase,
        private val followUserUseCase: FollowHandler,
        private val hideFacebookFriendUseCase: UserRelationUseCase,
        private val followFbAllUseCase: SocialFeedUseCase,
        private val main: u_2
) : (FriendsAction) -> h_2<out FriendsEffect> {

    /**
     * The when is exhaustive over the sealed FriendsAction, so a new action will not compile until
     * it gets a branch here.
     */
    override fun invoke(action: FriendsAction): h_2<out FriendsEffect> = when (action) {
        is FriendsAction.InitAction -> loadInitialData()
        is FriendsAction.LoadFriendsAction -> loadFacebookFriends()
        is FriendsAction.Paginate -> paginate(action.nextPage)
        is FriendsAction.FollowAllAction -> followAllFriends()
        is FriendsAction.FollowFriend -> followFriend(action.username, action.follow)
        is FriendsAction.HideFriend -> hideFriend(action.id, action.username)
    }

    private fun followAllFriends(): h_2<FriendsEffect> = followFbAllUseCase.fetchSocialFeed()
            .toFlowable()
            .map(FollowAllResultMapper::mapResult)
            .observeOn(main)
            .startWith(FriendsEffect.FollowButtonLoading)


    /**
     * Sends the follow request and returns NoChanges at once, so the state never waits for the
     * request's outcome.
     */
    private fun followFriend(username: String, follow: Boolean): h_2<FriendsEffect> {
        followUserUseCase.follow(username, follow, FollowingState.FOLLOWING)
        return h_2.just(FriendsEffect.NoChanges)
    }

    /**
     * The friends page, username and user info are merged by InitResultCombiner into one effect.
     */
    private fun loadInitialData() = h_2.combineLatest(
            facebookFriendsUseCase.observePosts().toFlowable(io.reactivex.BackpressureStrategy.LATEST),
            usernameUseCase.observeUsername(),
            userInfoUseCase.userInfo(),
            InitResultCombiner::combine
    ).observeOn(main)

    private fun hideFriend(id: String, username: String) = hideFacebookFriendUseCase.followUser(username, id)
            .toFlowable()
            .map(HideResultMapper::mapResult)
            .observeOn(main)

    /**
     * Only asks for a refresh and moves the screen to Loading; this return value carries no
     * friends data.
     */
    private fun loadFacebookFriends(): h_2<FriendsEffect> {
        facebookFriendsUseCase.refreshPosts()
        return h_2.just(FriendsEffect.Loading)
    }

    /**
     * Requests the next page and leaves the state as it is through NoChanges.
     */
    private fun paginate(nextPage: String): h_2<FriendsEffect> {
        facebookFriendsUseCase.loadNextPage(nextPage)
        return h_2.just(FriendsEffect.NoChanges)
    }

    object InitResultCombiner {

        fun combine(
                facebookFriendsResponse: a_2<Throwable, Page<List<FacebookFriend>>>,
                usernameResponse: Response<String, Boolean>,
                userInfoResponse: Response<UserInfo, Boolean>

        ): FriendsEffect {

            // Any result other than a_2.c_2, such as a failure, leaves feedPage null and so gives
            // Incomplete.
            val feedPage = if (facebookFriendsResponse is a_2.Right) facebookFriendsResponse.value else null
            val username = if (usernameResponse.responseState) usernameResponse.payload else null
            val user = if (userInfoResponse.responseState) userInfoResponse.payload else null
            // The ageGroup value is carried forward as the location and later becomes
            // DataSuccess.countryCode.
            val location = user?.ageGroup?.name

            // All three values are required; if any is missing, Incomplete empties the state and
            // raises Dismiss.
            return if (feedPage != null && username != null && location != null) {
                FriendsEffect.DataSuccess(feedPage, username, location)
            } else FriendsEffect.Incomplete
        }
    }

    object HideResultMapper {
        /**
         * Covers both a_2 cases; a failure becomes Error, which keeps the state and raises
         * ShowError.
         */
        fun mapResult(result: a_2<Throwable, Unit>): FriendsEffect = when (result) {
            is a_2.Right -> FriendsEffect.HideSuccess
            is a_2.Left -> FriendsEffect.Error
        }
    }

    object FollowAllResultMapper {
        fun mapResult(result: a_2<Throwable, Unit>): FriendsEffect = when (result) {
            is a_2.Right -> FriendsEffect.FollowAllSuccess
            is a_2.Left -> FriendsEffect.Error
        }
    }
}
