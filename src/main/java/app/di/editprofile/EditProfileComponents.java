/*
 * Builds the dependency graph for the edit-profile screen in two levels. The builder returned by
 * builder() takes a navigator provider, an application component, a data component and a network
 * provider, and its build() turns them into an EditProfileAppComponent. That component's builder()
 * returns a per-activity builder that needs an activity, a view and a parent view group. Its
 * build() yields an EditProfileActivityComponent, whose inject() gives the activity a presenter, a
 * Glide RequestManager and a MessageBanner. Every object here is created anew on each request,
 * except the RequestManager, which is cached once per activity component.
 */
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
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

public final class EditProfileComponents {
  /**
   * Each call returns a new, empty builder, so two builders never share dependencies until build()
   * copies them into a component.
   */
  public static EditProfileComponent.Builder builder() {
    return new EditProfileComponentBuilder();
  }

  /**
   * Holds the inputs for one activity and wires them into the activity on inject(); it reaches
   * shared dependencies through appComponent.
   */
  private static final class EditProfileActivityComponent implements EditProfileActivity.Injector {
    /**
     * A new InNavigator is created on every call, bound to this component's activity.
     */
    private final InNavigator inNavigator() {
      return new InNavigator(activity);
    }

    /**
     * Not cached, so each presenter built by editProfilePresenter() receives its own navigator
     * instance.
     */
    private final EditProfileNavigator editProfileNavigator() {
      // The navigator comes from the presenter module, the activity and the parent component's
      // navigator factory.
      return EditProfileProvider.provideEditProfile(presenterModule, activity, Preconditions.checkNotNullFromComponent(appComponent.parentComponent.editProfileNavigatorFactory()));
    }

    /**
     * Called once per inject(), so every injected activity gets its own presenter, navigator and
     * view model. The main scheduler is read from the core component and null-checked each time.
     */
    private final EditProfilePresenter editProfilePresenter() {
      return new EditProfilePresenter(editProfileNavigator(), inNavigator(), view, editProfileViewModel(), Preconditions.checkNotNullFromComponent(appComponent.coreComponent.mainScheduler()));
    }

    /**
     * Five values come from the data and network components and one from the core component.
     * checkNotNullFromComponent throws a NullPointerException if any of them is null, so a missing
     * binding fails here, while the graph is being wired, rather than later inside the view model.
     */
    private final EditProfileViewModel editProfileViewModel() {
      return new EditProfileViewModel(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.getProfileUseCase()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.getEmailUseCase()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.getDeleteUserUseCase()), Preconditions.checkNotNullFromComponent(appComponent.networkProvider.logoutPresenter()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.getPreviousUserInfoUseCase()), Preconditions.checkNotNullFromComponent(appComponent.coreComponent.mainScheduler()));
    }

    /**
     * The banner wraps the parent view given to the activity builder; this banner is the value
     * that injectImageLoader receives.
     */
    private final MessageBanner messageBanner() {
      return new MessageBanner(parentView);
    }

    /**
     * Sets three fields through EditProfileInjector and returns the same instance it was given.
     */
    private EditProfileActivity injectActivity(EditProfileActivity instance) {
      EditProfileInjector.injectPresenter(instance, editProfilePresenter());
      // requestManagerProvider is a SingleCheck provider, so repeated inject() calls on this
      // component reuse one RequestManager.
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
    /**
     * Assigned in initialize() rather than in the field declaration; both providers must be set
     * before inject() runs.
     */
    private Provider<android.app.Activity> activityProvider;
    private Provider<RequestManager> requestManagerProvider;

    private EditProfileActivityComponent(EditProfileAppComponent appComponent,
        EditProfileActivity.PresenterModule presenterModuleParam, BaseActivity activityParam,
        EditProfileView viewParam, ViewGroup parentViewParam) {
      this.appComponent = appComponent;
      this.presenterModule = presenterModuleParam;
      this.activity = activityParam;
      this.view = viewParam;
      this.parentView = parentViewParam;
      // initialize() runs last and builds the providers from the parameters, so
      // requestManagerProvider is ready before any inject() call.
      initialize(presenterModuleParam, activityParam, viewParam, parentViewParam);
    }

    private void initialize(final EditProfileActivity.PresenterModule presenterModuleParam,
        final BaseActivity activityParam, final EditProfileView viewParam,
        final ViewGroup parentViewParam) {
      // InstanceFactory wraps the given activity as a Provider that always returns that same
      // object, which is the form GlideRequestManagerFactory expects.
      this.activityProvider = InstanceFactory.create(activityParam);
      // SingleCheck stores the first RequestManager it obtains and returns it from then on.
      this.requestManagerProvider = SingleCheck.provider(GlideRequestManagerFactory.create(activityProvider));
    }
  }

  /**
   * Holds the four external dependencies passed to the top-level builder. Its only job is to hand
   * out activity-level builders that share it.
   */
  private static final class EditProfileAppComponent implements EditProfileComponent {
    @Override
    public EditProfileActivity.Injector.Builder builder() {
      // Returns a new activity builder on each call; all of them point back to this same app
      // component.
      return new EditProfileActivitySubcomponentBuilder(appComponent);
    }

    /**
     * Source of the main scheduler used by the presenter and the view model.
     */
    private final ApplicationComponent coreComponent;
    /**
     * Source of the profile, email, delete-user and previous-user-info use cases.
     */
    private final AppComponent dataComponent;
    /**
     * Source of the navigator factory used by editProfileNavigator().
     */
    private final EditProfileNavigatorProvider parentComponent;
    private final NetworkProvider networkProvider;
    private final EditProfileAppComponent appComponent = this;

    private EditProfileAppComponent(EditProfileNavigatorProvider parentComponentParam,
        ApplicationComponent coreComponentParam, AppComponent dataComponentParam,
        NetworkProvider networkProviderParam) {
      this.parentComponent = parentComponentParam;
      this.dataComponent = dataComponentParam;
      this.networkProvider = networkProviderParam;
      this.coreComponent = coreComponentParam;
    }
  }

  /**
   * Collects the three per-activity inputs; build() refuses to run until all three are set.
   */
  private static final class EditProfileActivitySubcomponentBuilder implements EditProfileActivity.Injector.Builder {
    @Override
    public EditProfileActivitySubcomponentBuilder setActivity(BaseActivity activity) {
      // checkNotNull rejects null at once with a NullPointerException, so the setter call fails
      // rather than build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public EditProfileActivitySubcomponentBuilder setView(EditProfileView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EditProfileActivitySubcomponentBuilder setParentView(ViewGroup parentView) {
      this.parentView = Preconditions.checkNotNull(parentView);
      return this;
    }

    @Override
    public EditProfileActivity.Injector build() {
      // checkBuilderRequirement throws IllegalStateException if the matching setter was never
      // called. The checks run in order, so the first unset field is the one reported.
      Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
      Preconditions.checkBuilderRequirement(view, EditProfileView.class);
      Preconditions.checkBuilderRequirement(parentView, ViewGroup.class);
      // A new PresenterModule is made on each build(). Calling build() twice gives two independent
      // components built from the same activity and views.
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
   * Collects the dependencies for EditProfileAppComponent; each setter rejects null and returns
   * this so calls can be chained.
   */
  private static final class EditProfileComponentBuilder implements EditProfileComponent.Builder {
    @Override
    public EditProfileComponentBuilder setParentComponent(EditProfileNavigatorProvider parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    @Override
    public EditProfileComponentBuilder setCoreComponent(ApplicationComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public EditProfileComponentBuilder setDataComponent(AppComponent dataComponent) {
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }

    @Override
    public EditProfileComponentBuilder with(NetworkProvider networkProvider) {
      this.networkProvider = Preconditions.checkNotNull(networkProvider);
      return this;
    }

    @Override
    public EditProfileComponent build() {
      Preconditions.checkBuilderRequirement(dataComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(coreComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(parentComponent, EditProfileNavigatorProvider.class);
      Preconditions.checkBuilderRequirement(networkProvider, NetworkProvider.class);
      return new EditProfileAppComponent(parentComponent, coreComponent, dataComponent, networkProvider);
    }

    private ApplicationComponent coreComponent;
    private AppComponent dataComponent;
    private EditProfileNavigatorProvider parentComponent;
    private NetworkProvider networkProvider;

    private EditProfileComponentBuilder() {
    }
  }
}
