/*
 * Profile-editing screen that loads the user's profile, email and phone number once into six text
 * fields and an avatar, tracks edits against that loaded baseline, and saves them through
 * profileUpdater. An avatar change goes from the picker result through cropping to a Base64 JPEG
 * upload whose success sets profileChanged. Tapping the section title leads through two confirm
 * dialogs to sessionManager and then profileRepository.logout(). Every Rx subscription lives in
 * disposables, created in onCreate and cleared in onDestroy, and resumed decides whether a
 * finished save pops the back stack.
 */
package app.profile2;

import app.user.ProfileUseCase;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.model.ImageSet;
import app.model.Response;
import app.profile.R;

import com.zenrizo.clean.domain.user.ProfileException;
import com.zenrizo.net.WeakCallbackFragment;
import com.zenrizo.net.users.UserRetrofitService;
import com.bumptech.glide.RequestManager;

import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import app.user.settings.EmailUseCase;
import app.user.settings.PhoneNumberFlow;
import app.user.settings.PreviousUserInfoUseCase;

import app.base2.BaseFragment;

import app.image.ImageUtils;

import app.profiles.Profile;

import result.Result;

import app.navigation.MainNavigation;

import app.profile.DeleteUserUseCase;
import app.profile.UpdateProfileUseCase;

import auth.logout.LogoutPresenter;

import app.ui.ActivityDelegate;
import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;
import org.reactivestreams.Publisher;
import retrofit2.Call;
import timber.log.Timber;

public class ProfileSettingsEditFragment extends BaseFragment
        implements Toolbar.OnMenuItemClickListener {
    /**
     * Interface for implement a "confirm" button callback
     */
    public interface ConfirmCallback {
        /**
         * Run by onDialogConfirm after the dialog has been dismissed.
         */
        void onConfirm();
    }

    /**
     * Supplies the "self" profile stream and is told to refresh entries after a successful save.
     */
    ProfileUseCase userCache;
    UserRetrofitService userService;
    PhoneNumberFlow sharedPrefs;
    EmailUseCase meProvider;
    /**
     * Scheduler on which logout results reach onLogoutResult and onLogoutError.
     */
    Scheduler userStore;
    LogoutPresenter profileRepository;
    DeleteUserUseCase sessionManager;
    UpdateProfileUseCase profileUpdater;
    PreviousUserInfoUseCase navigator;
    ActivityDelegate loader;
    /**
     * Set only after a cropped image loads as a bitmap; uploadPhoto reloads the image from this
     * URI.
     */
    public Uri pendingPhotoUri = null;
    MainNavigation photoPicker;
    /**
     * Becomes true after a successful upload, making hasChanges true even when every text field
     * matches the baseline.
     */
    private boolean profileChanged = false;
    
    /**
     * Rx.
     */
    private CompositeDisposable disposables;
    /**
     * True between onResume and onPause; showSaveResult pops the back stack or shows the error
     * toast only while it is true.
     */
    private boolean resumed;
    /**
     * The most recent upload call; starting a new upload cancels it first.
     */
    private Call<Void> uploadCall;

    /**
     * UI.
     */
    private EditText usernameEdit;
    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private EditText websiteEdit;
    private EditText bioEdit;
    private EditText emailEdit;
    private ImageView avatarView;
    /**
     * Baseline set by onUserPrefsLoaded; while it is null, hasChanges returns false and Save only
     * shows the no-changes toast.
     */
    private UserProfilePrefs profile;
    private RequestManager glideRequests;

    public static ProfileSettingsEditFragment newInstance() {
        return new ProfileSettingsEditFragment();
    }

    /**
     * combineLatest emits only after the profile, email and phone streams have each produced a
     * value, and take(1) keeps just that first combination, so later emissions never re-bind the
     * fields. Errors are only logged, leaving profile null.
     */
    private void loadUserPrefs() {
        disposables.add(Flowable.combineLatest(userCache.getProfile("self").toFlowable(BackpressureStrategy.LATEST),
                meProvider.observeEmail(),
                sharedPrefs.observePhoneNumber(),
                ProfileSettingsEditFragment::mapToProfile)
                .take(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserPrefsReceived, ProfileSettingsEditFragment::logError));
    }

    /**
     * Shows the loaded profile preferences.
     */
    private void bindProfile(UserProfilePrefs profilePrefs) {
        // Each field receives one specific getter, and hasChanges compares the same field with the
        // same getter; changing a pairing here without changing it there makes unchanged fields
        // look edited.
        usernameEdit.setText(profilePrefs.getName());
        firstNameEdit.setText(profilePrefs.getUsername());
        websiteEdit.setText(profilePrefs.getWebsite());
        bioEdit.setText(profilePrefs.getDescription());
        lastNameEdit.setText(profilePrefs.getEmail());
        emailEdit.setText(profilePrefs.getPhoneNumber());

        // The image closest to size 100 is loaded; a null ImageSet passes a null URL to Glide.
        ImageSet profileImage = profilePrefs.getProfileImage();
        String profilePicUrl = profileImage == null ? null
                : profileImage.findClosest(100).getUrl();
        glideRequests
                .load(profilePicUrl)
                .centerInside()
                .placeholder(app.profile.R.drawable.profilePictureSize)
                .into(avatarView);
        avatarView.setOnClickListener(pickPhotoListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        glideRequests = Glide.with(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the picker started by pickPhotoListener; its image is sent on to
        // cropping under request code 4, which the next branch handles.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Uri selectedImage = data.getData();

            // The crop always targets the same file name in the SDK cache directory.
            File croppedImage = new File(FacebookSdk.getCacheDir(),
                    "profile");

            // cropping the image
            photoPicker.cropImage(requireContext(), selectedImage, croppedImage, 4);
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            // If the bitmap fails to load, pendingPhotoUri and the avatar stay as before. Any
            // error here hides the loader and shows the upload failure toast.
            if (data == null) {
                return;
            }
            try {
                Bitmap bitmap = ImageUtils.loadBitmap(requireContext(), data.getData());
                avatarView.setImageBitmap(bitmap);
                pendingPhotoUri = data.getData();
                // uploadPhoto may throw IOException, which the catch below turns into the failure
                // toast.
                uploadPhoto();
            } catch (Exception e) {
                onUploadFailure(e);
            }
        }
    }

    /**
     * Requires pendingPhotoUri to be set. The bitmap is compressed to JPEG at quality 100 and
     * those bytes are Base64-encoded, so the body is about a third larger, e.g. 300,000 bytes
     * become roughly 400,000 plus line breaks. The loader shown here is hidden by onUploadResponse
     * or onUploadFailure.
     */
    public void uploadPhoto() throws IOException {
        if (uploadCall != null) {
            uploadCall.cancel();
        }
        loader.showLoading(false);
        Bitmap bitMap = ImageUtils.loadBitmap(requireActivity(), pendingPhotoUri);

        // Encode to base 64
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = Base64.encode(baos.toByteArray(), Base64.DEFAULT);

        RequestBody requestBody
                = RequestBody
                .create(MediaType.get("image/jpeg"), bytes);
        // The bitmap is recycled only after its bytes are encoded and is not touched again.
        bitMap.recycle();

        uploadCall = userService.postProfilePic(requestBody);
        // The callback is a static nested class that receives the fragment through its superclass
        // and forwards to onUploadResponse or onUploadFailure.
        uploadCall.enqueue(new PostProfilePicCallback(this));
    }

    /**
     * Example: bio bound as "hi" and edited to "hi!" returns true. A getter value of null never
     * equals the field text, so it counts as a change; combineProfile replaces only a null website
     * with an empty string.
     */
    public boolean hasChanges() {
        if (profile == null) return false;

        if (profileChanged) return true;

        if (!emailEdit.getText().toString().equals(profile.getPhoneNumber()))
            return true;

        if (!bioEdit.getText().toString().equals(profile.getDescription()))
            return true;

        if (!lastNameEdit.getText().toString().equals(profile.getEmail()))
            return true;

        if (!usernameEdit.getText().toString().equals(profile.getName()))
            return true;

        if (!websiteEdit.getText().toString().equals(profile.getWebsite()))
            return true;

        if (!firstNameEdit.getText().toString().equals(profile.getUsername()))
            return true;

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before onCreateView, which reads the injected use cases through
        // loadUserPrefs.
        appComponent().inject(this);

        // Created once per onCreate; onDestroy clears it, disposing the subscriptions added by
        // loading, saving, logout and upload handling.
        disposables = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.profile_edit, container, false);

        firstNameEdit = root.findViewById(R.id.et_first_name);
        lastNameEdit = root.findViewById(R.id.et_last_name);
        usernameEdit = root.findViewById(R.id.et_username);
        bioEdit = root.findViewById(R.id.et_bio);
        websiteEdit = root.findViewById(R.id.et_website);
        emailEdit = root.findViewById(R.id.et_phone_number);
        TextView edSectionTv = root.findViewById(R.id.edit_your_profile_tv);
        avatarView = root.findViewById(R.id.iv_avatar);

        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.profile_settings_toolbar_edit_item);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_gray_24dp);
        toolbar.setNavigationOnClickListener(this::onNavigateUp);

        // Underline the section title
        SpannableString spanString = new SpannableString(edSectionTv.getText());
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        edSectionTv.setText(spanString);
        // Tapping the title starts the confirm dialogs of confirmDiscard, not the photo picker,
        // which is attached to the avatar.
        edSectionTv.setOnClickListener(this::onEditPhotoClicked);

        // Each onCreateView starts a new load, so a recreated view is bound again from fresh data.
        loadUserPrefs();

        return root;
    }

    @Override
    public void onDestroy() {
        // clear() disposes every pending stream, so no Rx result is delivered to the fragment
        // after this.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Save hides the keyboard and saves only when hasChanges is true; any other item id
        // throws, so the toolbar must carry no other menu items.
        if (item.getItemId() == app.profile.R.id.action_save) {
            if (hasChanges()) {
                InputMethodManager imm =
                        (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(firstNameEdit.getWindowToken(), 0);
                saveProfile();
            } else {
                Toast.makeText(requireActivity(), getString(R.string.profile_toast_no_changes), Toast.LENGTH_SHORT).show();
            }
            return true;

        } else {
            throw new RuntimeException("Unknown menu item " + item.getTitle());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    private void logout() {
        // A sessionManager failure maps to FALSE. Success runs profileRepository.logout() and maps
        // to TRUE. Stream errors go to onLogoutError.
        disposables.add(sessionManager.execute()
                .toFlowable()
                .flatMap(ProfileSettingsEditFragment.this::userSessionOrError)
                .observeOn(userStore)
                .subscribe(this::onLogoutResult, this::onLogoutError));
    }

    /**
     * Also handles errors from updatePreviousUserInfo after an upload; the throwable itself is not
     * shown to the user.
     */
    private void onLogoutError(Throwable throwable) {
        showError(throwable);
    }

    /**
     * Arguments go in the order username, first name, bio, last name, website and email field
     * text, which must match updateProfile's parameters. The loader is hidden again in
     * showSaveResult or showError.
     */
    private void saveProfile() {
        loader.showLoading(false);
        disposables.add(profileUpdater
                .updateProfile(
                        usernameEdit.getText().toString(),
                        firstNameEdit.getText().toString(),
                        bioEdit.getText().toString(),
                        lastNameEdit.getText().toString(),
                        websiteEdit.getText().toString(),
                        emailEdit.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveSuccess, this::onSaveError));
    }

    private void onUserPrefsReceived(Response<UserProfilePrefs, Boolean> userProfilePrefsBooleanResponse) {
        onUserPrefsLoaded(userProfilePrefsBooleanResponse);
    }

    private static void onDialogConfirm(ConfirmCallback callback, DialogInterface dialog, int i) {
        dialog.dismiss();
        callback.onConfirm();
    }

    private void onUserPrefsLoaded(Response<UserProfilePrefs, Boolean> result) {
        // An unsuccessful response is dropped, leaving profile null.
        if (!result.getResponseState()) {
            return;
        }
        // When isAdded() is false the result is dropped, profile stays null, and hasChanges reports
        // false.
        if (isAdded()) {
            profile = result.getPayload();
            bindProfile(profile);
        }
    }

    private void onSaveSuccess(Response<Unit, Boolean> result) {
        showSaveResult(result);
        // The "self" entry is always refreshed; the second refresh uses the username captured at
        // load, since profile is not updated after saving.
        userCache.refreshProfile("self");

        final UserProfilePrefs userProfile = this.profile;
        if (userProfile != null) {
            userCache.refreshProfile(userProfile.getUsername());
        }
    }

    private void onSaveError(Throwable throwable) {
        showError(throwable);
    }

    private void showSaveResult(Response<Unit, Boolean> userProfilePrefsBooleanResponse) {
        loader.hideLoading();
        // Cases: success while resumed pops the back stack; failure while resumed shows the error
        // toast; when not resumed, nothing beyond hiding the loader happens, whatever the result.
        if (userProfilePrefsBooleanResponse.getResponseState() || !resumed) {
            if (resumed) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        } else {
            Toast.makeText(requireActivity(), R.string.profile_toast_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The throwable is ignored; every error gets the same save-failure toast.
     */
    private void showError(Throwable throwable) {
        loader.hideLoading();
        Toast.makeText(requireActivity(), getString(R.string.profile_toast_save_failure), Toast.LENGTH_SHORT).show();
    }

    private void showConfirmDialog(int message, ConfirmCallback callback) {
        // The negative button has no listener, so it only closes the dialog; the positive button
        // dismisses it and runs the callback.
        new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.accept, (dialog, i) -> onDialogConfirm(callback, dialog, i))
                .create()
                .show();
    }

    /**
     * Two dialogs must both be accepted before logout runs: this one leads to confirmLogout, which
     * leads to logout.
     */
    private void confirmDiscard() {
        showConfirmDialog(R.string.profile_dialog_delete_account, this::confirmLogout);
    }

    private void confirmLogout() {
        showConfirmDialog(R.string.profile_dialog_delete_account_confirm, this::logout);
    }

    /**
     * Turns a failed Result into FALSE, so onLogoutResult shows the error toast instead of
     * onLogoutError running.
     */
    private static Flowable fallbackFalse(Throwable throwable) {
        return Flowable.just(Boolean.FALSE);
    }

    private static Boolean toTrue(Object object) {
        return Boolean.TRUE;
    }

    /**
     * Emits TRUE once profileRepository.logout() completes; an error from it flows to
     * onLogoutError.
     */
    private Flowable fetchProfileSelf(Unit unit) {
        return profileRepository
                .logout()
                .toSingleDefault(Unit.INSTANCE).toFlowable()
                .map(ProfileSettingsEditFragment::toTrue);
    }

    private Publisher<Boolean> userSessionOrError(Result result) {
        // The first function receives a Throwable and the second a Unit, as the casts show.
        return (Publisher) result.fold((Function1<Throwable, Flowable>) ProfileSettingsEditFragment::fallbackFalse,
                (Function1<Unit, Flowable>) this::fetchProfileSelf);
    }

    /**
     * TRUE clears the previous user info; FALSE shows the generic error toast.
     */
    private void onLogoutResult(Boolean success) {
        if (success) {
            navigator.clearPreviousUserInfo();
        } else {
            Toast.makeText(requireContext(), getString(R.string.profile_toast_error), Toast.LENGTH_SHORT).show();
        }
    }

    private static void rethrowError(Throwable throwable) {
        throw new RuntimeException(throwable);
    }

    /**
     * Only error path of loadUserPrefs: nothing is shown to the user and profile stays null.
     */
    private static void logError(Throwable throwable) {
        Timber.e(throwable, "ProfileSettingsEditFragment GetUserPrefsCallback onFailure");
    }

    private View.OnClickListener pickPhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View target) {

            Intent photoPicker = new Intent(Intent.ACTION_PICK)
                    .setType("image/*");

            try {
                // Request code 2 routes the chosen image back to onActivityResult; when no app can
                // handle the pick, a toast is shown instead.
                startActivityForResult(photoPicker, 2);

            } catch (ActivityNotFoundException ex) {
                Toast.makeText(requireContext(), app.profile.R.string.profile_toast_select_photo_failure,
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Both the email and phone responses must be successful; otherwise a FALSE response with a
     * null payload is returned. Example: email succeeded, phone failed gives Response(null,
     * FALSE).
     */
    private static Response combineProfile(Response userEmail, Response userPhoneNumber, Profile user) {
        if ((boolean) userEmail.getResponseState() && (boolean) userPhoneNumber.getResponseState()) {
            String username = user.getUser().getUsername();
            String email = (String) userEmail.getPayload();
            String name = user.getUser().getName();
            ImageSet profileImage = user.getUser().getPicture();
            String description = user.getDescription();
            String website = user.getWebsite() == null ? "" : user.getWebsite();
            String phoneNumber = (String) userPhoneNumber.getPayload();

            // Arguments follow the UserProfilePrefs constructor order: username, email, name,
            // image, description, website, phone number.
            UserProfilePrefs userProfilePrefs = new UserProfilePrefs(
                    username,
                    email,
                    name,
                    profileImage,
                    description,
                    website,
                    phoneNumber);

            return new Response<>(userProfilePrefs, Boolean.TRUE);
        } else {
            return new Response<>(null, Boolean.FALSE);
        }
    }

    private static Response mapToProfile(Result profile, Response userEmail, Response userPhoneNumber) {
        // Parameters arrive in the combineLatest source order: profile, email, phone. A failed
        // profile Result yields the FALSE response from emptyProfile.
        return (Response) profile.fold((Function1<ProfileException, Response>) ProfileSettingsEditFragment::emptyProfile,
                (Function1<Profile, Response>) user -> combineProfile(userEmail, userPhoneNumber, user));
    }

    private static Response emptyProfile(ProfileException ignored) {
        return new Response<>(null, Boolean.FALSE);
    }

    /**
     * Success consumer for updatePreviousUserInfo, whose value is unused.
     */
    private static void ignore(Response ignored) {

    }

    /**
     * Static, so it holds no implicit reference to the fragment; the fragment is passed to the
     * superclass and handed back into each callback.
     */
    private static class PostProfilePicCallback extends
            WeakCallbackFragment<ProfileSettingsEditFragment, Void> {

        public PostProfilePicCallback(ProfileSettingsEditFragment fragment) {
            super(fragment);
        }

        @Override
        protected void onResponse(ProfileSettingsEditFragment fragment,
                retrofit2.Response<Void> response) {
            fragment.onUploadResponse(response);
        }

        @Override
        protected void onFailure(ProfileSettingsEditFragment fragment, Throwable t) {
            fragment.onUploadFailure(t);
        }
    }

    private void onUploadResponse(retrofit2.Response<Void> response) {
        // On an unsuccessful response, the loader is hidden and the toast shown even when isAdded()
        // is false.
        if (!response.isSuccessful()) {
            loader.hideLoading();
            Toast.makeText(requireActivity(), getString(R.string.profile_toast_upload_photo_failure), Toast.LENGTH_SHORT).show();
        } else {
            if (isAdded()) {
                loader.hideLoading();
                Toast.makeText(requireActivity(), getString(R.string.profile_toast_upload_photo_success), Toast.LENGTH_SHORT).show();

                // Marks the profile as changed so Save proceeds even without text edits.
                profileChanged = true;
                // The result is discarded; an error shows the save-failure toast through
                // onLogoutError.
                disposables.add(navigator.updatePreviousUserInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ProfileSettingsEditFragment::ignore, this::onLogoutError));
                navigator.refreshUserInfo();
            }
        }
    }

    private void onUploadFailure(Throwable t) {
        // Also reached from onActivityResult when loading or uploading the cropped image throws.
        if (isAdded()) {
            loader.hideLoading();
            Toast.makeText(requireActivity(), getString(R.string.profile_toast_upload_photo_failure), Toast.LENGTH_SHORT).show();
        }
    }

    private void onEditPhotoClicked(View ignored) {
        confirmDiscard();
    }

    private void onNavigateUp(View ignored) {
        requireActivity().onBackPressed();
    }
}
