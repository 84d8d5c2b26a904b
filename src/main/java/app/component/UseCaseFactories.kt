/*
 * Static helpers that turn the factories AppComponent hands out into ready objects: a
 * FollowHandler bound to a FollowEventLogger, and a PostSource for one post id; each forwards
 * straight to create.
 */
package app.component

import app.analytics2.FollowEventLogger
import app.feed2.PostSource
import app.profiles.FollowHandler

abstract class UseCaseFactories {
    companion object {

        fun createFollowUserUseCase(
            followUserUseCaseFactory: FollowHandler.FollowHandlerFactory,
            userEventManager: FollowEventLogger
        ): FollowHandler {
            return followUserUseCaseFactory.create(userEventManager)
        }

        fun createPostUseCase(
            factory: PostSource.PostSourceFactory,
            postId:String
        ): PostSource {
            return factory.create(postId)
        }

    }
}
