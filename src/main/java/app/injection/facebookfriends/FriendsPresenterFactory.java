/*
 * Produces the FacebookFriendsNavigator for an activity by passing it and a navigator factory to
 * PresenterModule.Companion.createPresenter, and throws if that call returns null.
 */
package app.injection.facebookfriends;

import app.facebookfriends.inject.FacebookFriendsNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import androidx.appcompat.app.AppCompatActivity;

public final class FriendsPresenterFactory {
    public static FacebookFriendsNavigator provide(AppCompatActivity baseActivity, FacebookFriendsNavigator.Factory factory) {
        return Preconditions.checkNotNullFromProvides(PresenterModule.Companion.createPresenter(baseActivity, factory));
    }
}
