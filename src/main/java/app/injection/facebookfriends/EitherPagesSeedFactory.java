/*
 * Builds the EitherPagesSeed for Facebook friend pages from an API repository and an exception
 * logger through SocialModule.eitherPagesSeed, and throws rather than return null. The component
 * calls it with a new repository and logger each time.
 */
package app.injection.facebookfriends;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import app.facebook.FacebookFriend;
import app.model.Page;

import facebookfriends.FacebookFriendsApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class EitherPagesSeedFactory {
    public static EitherPagesSeed<Throwable, Page<List<FacebookFriend>>> provide(FacebookFriendsApiRepository facebookFriendsApiRepository, ExceptionLogger exceptionLogger) {
        return Preconditions.checkNotNullFromProvides(SocialModule.eitherPagesSeed(facebookFriendsApiRepository, exceptionLogger));
    }
}
