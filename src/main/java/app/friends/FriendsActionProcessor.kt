/*
 * Turns each FriendsAction into a Flowable of FriendsEffect values by calling the injected use
 * cases. Some actions return a stream of use-case results, mapped to effects by the nested mapper
 * objects and observed on the main scheduler. Others fire a use-case call at once and emit one
 * fixed effect. The initial load joins the friends page, username and user info into a single
 * DataSuccess or Incomplete effect, and does so again whenever any of the three sources emits.
 */
package app.friends

import app.facebook.FacebookFriend
import app.model.Page
import app.model.Response
import app.profiles.FollowHandler
import app.profiles.FollowingState
import app.user.settings.UserInfo
import app.user.settings.UserInfoUseCase
import app.user.settings.UsernameFlow
import io.reactivex.Flowable
import io.reactivex.Scheduler
import social.PagedPostsUseCase
import social.SocialFeedUseCase
import social.UserRelationUseCase
import result.Result

class FriendsActionProcessor(
        private val facebookFriendsUseCase: PagedPostsUseCase,
        private val usernameUseCase: UsernameFlow,
        private val userInfoUseCase: UserInfoUseCase,
        private val followUserUseCase: FollowHandler,
        private val hideFacebookFriendUseCase: UserRelationUseCase,
        private val followFbAllUseCase: SocialFeedUseCase,
        private val main: Scheduler
) : (FriendsAction) -> Flowable<out FriendsEffect> {

    override fun invoke(action: FriendsAction): Flowable<out FriendsEffect> = when (action) {
        is FriendsAction.InitAction -> loadInitialData()
        is FriendsAction.LoadFriendsAction -> loadFacebookFriends()
        is FriendsAction.Paginate -> paginate(action.nextPage)
        is FriendsAction.FollowAllAction -> followAllFriends()
        is FriendsAction.FollowFriend -> followFriend(action.username, action.follow)
        is FriendsAction.HideFriend -> hideFriend(action.id, action.username)
    }

    /**
     * startWith emits FollowButtonLoading ahead of the request result, so the state becomes
     * FollowInProgress first; the single result then maps to FollowAllSuccess or Error.
     */
    private fun followAllFriends(): Flowable<FriendsEffect> = followFbAllUseCase.fetchSocialFeed()
            .toFlowable()
            .map(FollowAllResultMapper::mapResult)
            .observeOn(main)
            .startWith(FriendsEffect.FollowButtonLoading)


    /**
     * The follow call runs while the action is processed, and its outcome is not part of the
     * returned stream, which only emits NoChanges.
     */
    private fun followFriend(username: String, follow: Boolean): Flowable<FriendsEffect> {
        followUserUseCase.follow(username, follow, FollowingState.FOLLOWING)
        return Flowable.just(FriendsEffect.NoChanges)
    }

    /**
     * combineLatest emits nothing until all three sources have emitted once, then recombines on
     * each later emission; the posts Observable is converted so that only the latest item is kept
     * under backpressure.
     */
    private fun loadInitialData() = Flowable.combineLatest(
            facebookFriendsUseCase.observePosts().toFlowable(io.reactivex.BackpressureStrategy.LATEST),
            usernameUseCase.observeUsername(),
            userInfoUseCase.userInfo(),
            InitResultCombiner::combine
    ).observeOn(main)

    /**
     * Hiding goes through followUser with the username and id; the single result maps to
     * HideSuccess or Error.
     */
    private fun hideFriend(id: String, username: String) = hideFacebookFriendUseCase.followUser(username, id)
            .toFlowable()
            .map(HideResultMapper::mapResult)
            .observeOn(main)

    /**
     * Emits Loading right after refreshPosts is triggered; no page comes back here, and in this
     * class only the posts stream from loadInitialData turns posts into effects.
     */
    private fun loadFacebookFriends(): Flowable<FriendsEffect> {
        facebookFriendsUseCase.refreshPosts()
        return Flowable.just(FriendsEffect.Loading)
    }

    /**
     * The next page is requested as a side effect, and the state is left as it is.
     */
    private fun paginate(nextPage: String): Flowable<FriendsEffect> {
        facebookFriendsUseCase.loadNextPage(nextPage)
        return Flowable.just(FriendsEffect.NoChanges)
    }

    object InitResultCombiner {

        fun combine(
                facebookFriendsResponse: Result<Throwable, Page<List<FacebookFriend>>>,
                usernameResponse: Response<String, Boolean>,
                userInfoResponse: Response<UserInfo, Boolean>

        ): FriendsEffect {

            // Any result other than Result.Right, such as a failure, leaves feedPage null and so
            // gives Incomplete.
            val feedPage = if (facebookFriendsResponse is Result.Right) facebookFriendsResponse.value else null
            // A payload counts only when responseState is true; otherwise that input is treated as
            // missing.
            val username = if (usernameResponse.responseState) usernameResponse.payload else null
            val user = if (userInfoResponse.responseState) userInfoResponse.payload else null
            // The user's country code is carried forward as the location and later becomes
            // DataSuccess.countryCode.
            val location = user?.countryCode

            // For example, a Right page and a valid username with user info whose countryCode is
            // null give Incomplete, which sets the state to Empty.
            return if (feedPage != null && username != null && location != null) {
                FriendsEffect.DataSuccess(feedPage, username, location)
            } else FriendsEffect.Incomplete
        }
    }

    object HideResultMapper {
        /**
         * Covers both Result cases; a failure becomes Error, which keeps the state and raises
         * ShowError.
         */
        fun mapResult(result: Result<Throwable, Unit>): FriendsEffect = when (result) {
            is Result.Right -> FriendsEffect.HideSuccess
            is Result.Left -> FriendsEffect.Error
        }
    }

    /**
     * Same shape as HideResultMapper, except that success becomes FollowAllSuccess.
     */
    object FollowAllResultMapper {
        fun mapResult(result: Result<Throwable, Unit>): FriendsEffect = when (result) {
            is Result.Right -> FriendsEffect.FollowAllSuccess
            is Result.Left -> FriendsEffect.Error
        }
    }
}
