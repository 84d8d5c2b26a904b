package app.di.editprofile;

import android.view.ViewGroup;

import app.component.AppComponent;
import app.di2.GlideRequestManagerFactory;
import app.di3.ApplicationComponent;
import app.editprofile.EditProfileInjector;
import app.network.NetworkProvider;

import base.BaseActivity;

import com.b21.feature.editprofile.presentation.EditProfileActivity;
import com.b21.feature.editprofile.presentation.EditProfilePresenter;
import com.b21.feature.editprofile.presentation.EditProfileProvider;
import com.b21.feature.editprofile.presentation.EditProfileView;
import com.b21.feature.editprofile.presentation.EditProfileViewModel;
import com.bumptech.glide.RequestManager;

import views.MessageBanner;

/**
 * Component graph for the edit-profile screen: one app-level component holding the parent
 * components, and one activity component per subcomponent build.
 */
public final class EditProfileComponents {
  public static EditProfileComponent.Builder builder() {
    return new EditProfileComponentBuilder();
  }

  /**
   * Per-activity graph. The presenter, view model, navigator and banner are created anew on every
   * call; only the request manager provider is set up once, in initialize.
   */
  private static final class EditProfileActivityComponent implements EditProfileActivity.Injector {
    private final InNavigator inNavigator() {
      return new InNavigator(activity);
    }

    private final PhotoSaver photoSaver() {
      // The photo saver comes from the presenter module, the activity and the parent component's
      // presenter factory.
      return EditProfileProvider.provideEditProfile(presenterModule, activity, lm.e_2.d(appComponent.parentComponent.getPresenterFactory()));
    }

    private final EditProfilePresenter editProfilePresenter() {
      // The presenter and its view model both take the main scheduler from the core component.
      return new EditProfilePresenter(photoSaver(), inNavigator(), view, editProfileViewModel(), lm.e_2.d(appComponent.coreComponent.mainScheduler()));
    }

    private final EditProfileViewModel editProfileViewModel() {
      return new EditProfileViewModel(lm.e_2.d(appComponent.dataComponent.getMessageRepository()), lm.e_2.d(appComponent.dataComponent.getRemoteConfig()), lm.e_2.d(appComponent.dataComponent.getClipboard()), lm.e_2.d(appComponent.networkProvider.sessionStore()), lm.e_2.d(appComponent.dataComponent.getUserRepository()), lm.e_2.d(appComponent.coreComponent.mainScheduler()));
    }

    private final MessageBanner messageBanner() {
      return new MessageBanner(parentView);
    }

    /**
     * Fills the activity's presenter, request manager and message banner; the banner goes in
     * through injectImageLoader.
     */
    private EditProfileActivity injectActivity(EditProfileActivity instance) {
      EditProfileInjector.injectPresenter(instance, editProfilePresenter());
      EditProfileInjector.injectRequestManager(instance, requestManagerProvider.get());
      EditProfileInjector.injectImageLoader(instance, messageBanner());
      return instance;
    }

    @Override
    public void inject(EditProfileActivity instance) {
      injectActivity(instance);
    }

    private final EditProfileAppComponent appComponent;
    private final EditProfileActivityComponent activityComponent = this;
    private final EditProfileActivity.PresenterModule presenterModule;
    private final EditProfileView view;
    private final ViewGroup parentView;
    private final BaseActivity activity;
    private rn.a_2<BaseActivity> activityProvider;
    private rn.a_2<RequestManager> requestManagerProvider;

    private EditProfileActivityComponent(EditProfileAppComponent appComponent,
        EditProfileActivity.PresenterModule presenterModuleParam, BaseActivity activityParam,
        EditProfileView viewParam, ViewGroup parentViewParam) {
      this.appComponent = appComponent;
      this.presenterModule = presenterModuleParam;
      this.activity = activityParam;
      this.view = viewParam;
      this.parentView = parentViewParam;
      // initialize reads only its parameters, so it does not depend on the field assignments
      // above.
      initialize(presenterModuleParam, activityParam, viewParam, parentViewParam);
    }

    private void initialize(final EditProfileActivity.PresenterModule presenterModuleParam,
        final BaseActivity activityParam, final EditProfileView viewParam,
        final ViewGroup parentViewParam) {
      this.activityProvider = lm.d_2.a(activityParam);
      // Built from the activity provider set on the line above, so these two lines must stay in
      // this order.
      this.requestManagerProvider = lm.f_2.a(GlideRequestManagerFactory.create(activityProvider));
    }
  }

  /**
   * Holds the four parent components; each builder() call starts a new activity subcomponent
   * builder tied to this instance.
   */
  private static final class EditProfileAppComponent implements EditProfileComponent {
    @Override
    public EditProfileActivity.Injector.Builder builder() {
      return new EditProfileActivitySubcomponentBuilder(appComponent);
    }

    private final ApplicationComponent coreComponent;
    private final AppComponent dataComponent;
    private final PhotoSaverProvider parentComponent;
    private final NetworkProvider networkProvider;
    private final EditProfileAppComponent appComponent = this;

    private EditProfileAppComponent(PhotoSaverProvider parentComponentParam,
        ApplicationComponent coreComponentParam, AppComponent dataComponentParam,
        NetworkProvider networkProviderParam) {
      this.parentComponent = parentComponentParam;
      this.dataComponent = dataComponentParam;
      this.networkProvider = networkProviderParam;
      this.coreComponent = coreComponentParam;
    }
  }

  private static final class EditProfileActivitySubcomponentBuilder implements EditProfileActivity.Injector.Builder {
    @Override
    public EditProfileActivitySubcomponentBuilder setActivity(BaseActivity activity) {
      this.activity = lm.e_2.b(activity);
      return this;
    }

    @Override
    public EditProfileActivitySubcomponentBuilder setView(EditProfileView view) {
      this.view = lm.e_2.b(view);
      return this;
    }

    @Override
    public EditProfileActivitySubcomponentBuilder setParentView(ViewGroup parentView) {
      this.parentView = lm.e_2.b(parentView);
      return this;
    }

    /**
     * Each build gives the new activity component its own fresh PresenterModule.
     */
    @Override
    public EditProfileActivity.Injector build() {
      lm.e_2.a(activity, BaseActivity.class);
      lm.e_2.a(view, EditProfileView.class);
      lm.e_2.a(parentView, ViewGroup.class);
      return new EditProfileActivityComponent(appComponent, new EditProfileActivity.PresenterModule(), activity, view, parentView);
    }

    private final EditProfileAppComponent appComponent;
    private BaseActivity activity;
    private EditProfileView view;
    private ViewGroup parentView;

    private EditProfileActivitySubcomponentBuilder(EditProfileAppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Collects the four parent components; build() hands all of them to a new app component.
   */
  private static final class EditProfileComponentBuilder implements EditProfileComponent.Builder {
    @Override
    public EditProfileComponentBuilder setParentComponent(PhotoSaverProvider parentComponent) {
      this.parentComponent = lm.e_2.b(parentComponent);
      return this;
    }

    @Override
    public EditProfileComponentBuilder setCoreComponent(ApplicationComponent coreComponent) {
      this.coreComponent = lm.e_2.b(coreComponent);
      return this;
    }

    @Override
    public EditProfileComponentBuilder setDataComponent(AppComponent dataComponent) {
      this.dataComponent = lm.e_2.b(dataComponent);
      return this;
    }

    @Override
    public EditProfileComponentBuilder with(NetworkProvider networkProvider) {
      this.networkProvider = lm.e_2.b(networkProvider);
      return this;
    }

    @Override
    public EditProfileComponent build() {
      lm.e_2.a(dataComponent, AppComponent.class);
      lm.e_2.a(coreComponent, ApplicationComponent.class);
      lm.e_2.a(parentComponent, PhotoSaverProvider.class);
      lm.e_2.a(networkProvider, NetworkProvider.class);
      return new EditProfileAppComponent(parentComponent, coreComponent, dataComponent, networkProvider);
    }

    private ApplicationComponent coreComponent;
    private AppComponent dataComponent;
    private PhotoSaverProvider parentComponent;
    private NetworkProvider networkProvider;

    private EditProfileComponentBuilder() {
    }
  }
}
