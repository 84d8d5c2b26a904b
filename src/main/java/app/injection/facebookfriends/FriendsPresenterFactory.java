package app.injection.facebookfriends;

import app.facebookfriends.inject.ShareDialog;

import lm.Factory;
import lm.Preconditions;

public final class FriendsPresenterFactory implements Factory<ShareDialog> {
    public static ShareDialog provide(f.c_2 baseActivity, ShareDialog.Factory factory) {
        // Delegates to the single PresenterModule instance, with the activity and dialog factory.
        return Preconditions.e(PresenterModule.INSTANCE.provideShareDialog(baseActivity, factory));
    }
}
