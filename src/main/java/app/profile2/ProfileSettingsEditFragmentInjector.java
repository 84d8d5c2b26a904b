/*
 * Static setters assign each collaborator of ProfileSettingsEditFragment to its package-private
 * field, and several method names differ from the field they set. The fragment reads these fields
 * from onCreateView onward, so every setter must run before then.
 */
package app.profile2;

import app.user.ProfileUseCase;

import com.zenrizo.net.users.UserRetrofitService;

import app.user.settings.EmailUseCase;
import app.user.settings.PhoneNumberFlow;
import app.user.settings.PreviousUserInfoUseCase;

import app.ui.ActivityDelegate;

import app.navigation.MainNavigation;

import auth.logout.LogoutPresenter;

import app.profile.DeleteUserUseCase;
import app.profile.UpdateProfileUseCase;
import io.reactivex.Scheduler;

public final class ProfileSettingsEditFragmentInjector {

    public static void injectLoader(ProfileSettingsEditFragment target, ActivityDelegate instance) {
        target.loader = instance;
    }

    /**
     * Sets sessionManager, the use case that logout() executes first.
     */
    public static void injectAnalytics(ProfileSettingsEditFragment target, DeleteUserUseCase instance) {
        target.sessionManager = instance;
    }

    /**
     * Sets meProvider, whose email stream loadUserPrefs combines.
     */
    public static void injectRouter(ProfileSettingsEditFragment target, EmailUseCase instance) {
        target.meProvider = instance;
    }

    public static void injectUserCache(ProfileSettingsEditFragment target, ProfileUseCase instance) {
        target.userCache = instance;
    }

    public static void injectProfileRepository(ProfileSettingsEditFragment target, LogoutPresenter instance) {
        target.profileRepository = instance;
    }

    public static void injectUserService(ProfileSettingsEditFragment target, UserRetrofitService instance) {
        target.userService = instance;
    }

    /**
     * Sets the Scheduler on which logout results are delivered.
     */
    public static void injectUserStore(ProfileSettingsEditFragment target, Scheduler instance) {
        target.userStore = instance;
    }

    /**
     * Sets photoPicker, which onActivityResult asks to crop a picked image.
     */
    public static void injectPhotoPicker(ProfileSettingsEditFragment target, MainNavigation instance) {
        target.photoPicker = instance;
    }

    /**
     * Sets sharedPrefs, whose phone-number stream loadUserPrefs combines.
     */
    public static void injectImageLoader(ProfileSettingsEditFragment target, PhoneNumberFlow instance) {
        target.sharedPrefs = instance;
    }

    /**
     * Sets navigator, used after logout and after a successful photo upload.
     */
    public static void injectNavigator(ProfileSettingsEditFragment target, PreviousUserInfoUseCase instance) {
        target.navigator = instance;
    }

    public static void injectProfileUpdater(ProfileSettingsEditFragment target, UpdateProfileUseCase instance) {
        target.profileUpdater = instance;
    }
}
