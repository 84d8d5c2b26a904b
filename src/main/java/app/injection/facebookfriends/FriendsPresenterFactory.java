package app.injection.facebookfriends;

import app.facebookfriends.inject.ShareDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import androidx.appcompat.app.AppCompatActivity;

public final class FriendsPresenterFactory {
    public static ShareDialog provide(AppCompatActivity baseActivity, ShareDialog.Factory factory) {
        // Delegates to the single PresenterModule instance, with the activity and dialog factory.
        return Preconditions.checkNotNullFromProvides(PresenterModule.Companion.createPresenter(baseActivity, factory));
    }
}
