package app.injection2;

import android.view.ViewGroup;
import app.pelvavik.PelvaVikView;
import app.changepassword.ChangePasswordFragment;
import app.changepassword.ChangePasswordInjector;
import app.changepassword.ChangePasswordPresenter;
import app.changepassword.ChangePasswordView;
import app.di2.GlideRequestManagerFactory;
import app.follow.FollowSuggestionsPresenter;
import app.follow.FollowTrendingInjector;
import app.follow.SuggestionsView;
import app.notifications.InAppNotificationInjector;
import app.policy.SelfPolicyView;
import app.product.search.DomainProductCreate;
import app.profiles.Country;
import app.profiles.Gender;
import app.tagit.DoItYourselfViewModel;
import base.BaseActivity;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.presentation.hashtags.HashtagFilterScreen;
import com.zenrizo.clean.presentation.login.auth.instagram.InstagramLoginActivity;
import com.zenrizo.clean.presentation.login.auth.instagram.SignInView;
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordActivity;
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordView;
import com.zenrizo.clean.presentation.login.register.NameLayout;
import com.zenrizo.clean.presentation.login.register.RegisterPresenter;
import com.zenrizo.clean.presentation.login.register.RegistrationActivity;
import com.zenrizo.clean.presentation.login.register.SignUpAgeGenderView;
import com.zenrizo.clean.presentation.login.register.SignUpCountryView;
import com.zenrizo.clean.presentation.login.register.SignUpView2;
import com.zenrizo.clean.presentation.login.register.SignUpView3;
import com.zenrizo.clean.presentation.login.register.UserNameView;
import com.zenrizo.clean.presentation.login.signin.SignInActivity;
import com.zenrizo.clean.presentation.login.signin.remembered.SignInUserDataActivity;
import com.zenrizo.clean.presentation.login.signin.remembered.SignInUserDataView;
import com.zenrizo.clean.presentation.login.trendfollow.NewFollowTrendingActivity;
import com.zenrizo.clean.presentation.self.policy.UserPolicyFragment;
import com.zenrizo.clean.presentation.settings.inappnotification.InAppNotificationFragment;
import com.zenrizo.clean.presentation.settings.inappnotification.InAppNotificationProvider;
import com.zenrizo.clean.presentation.settings.inappnotification.SetInAppNotificationsPresenter;
import com.zenrizo.clean.presentation.share.doityourself.DoItYourselfActivity;
import com.zenrizo.clean.presentation.share.doityourself.DoItYourselfPresenter;
import com.zenrizo.clean.presentation.tagging.SelectItemActivity;
import com.zenrizo.clean.presentation.tagging.pelvavik.PelvaVikActivity;
import currency.DoItYourselfInjector;
import currency.WishesScreen;
import hashtags.HashtagView;
import registration.RegisterNavigator;
import signup.SignupMethod;
import tagging.presentation.TaggingView2;
import java.util.Date;
import java.util.List;
import com.bumptech.glide.RequestManager;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

// Generated dependency graph: screen components and their builders.
public final class ActivityComponentFactory {

  /**
   * Builds a ChangePasswordFragment's dependencies from app-level repositories and schedulers plus
   * the activity's navigator. The view is fixed when the component is created, so every fragment
   * injected through one instance gets a presenter bound to that same view.
   */
  private static final class ChangePasswordComponent implements ChangePasswordFragment.Component {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final ChangePasswordView view;

      private final ChangePasswordComponent changePasswordComponent;

      private ChangePasswordComponent(AppComponentImpl appComponent, ActivityComponentImpl activityComponent,
              ChangePasswordView view) {
          this.changePasswordComponent = this;
          this.appComponent = appComponent;
          this.activityComponent = activityComponent;
          this.view = view;

      }

      /**
       * Constructs a new presenter on every call and keeps no reference to it, so two injections
       * yield two separate presenters that share one view. Each app-level dependency passes
       * through dagger.internal.Preconditions.checkNotNullFromComponent before it reaches the constructor.
       */
      private ChangePasswordPresenter createPresenter() {
          return new ChangePasswordPresenter(this.view,
          Preconditions.checkNotNullFromComponent(this.appComponent.repositoryComponent.selfRepository()),
          Preconditions.checkNotNullFromComponent(this.appComponent.dependencyComponent.changePasswordTracker()),
          Preconditions.checkNotNullFromComponent(this.appComponent.dependencyComponent.transformComposer()),
          Preconditions.checkNotNullFromComponent(this.appComponent.dependencyComponent.loadingMessageProvider()),
          Preconditions.checkNotNullFromComponent(this.appComponent.dataModule.mainScheduler()),
          Preconditions.checkNotNullFromComponent(this.appComponent.ioModule.ioScheduler()));
      }

      /**
       * Sets both the presenter and the navigator on the fragment, then returns the same instance
       * it was given.
       */
      private ChangePasswordFragment injectFragment(ChangePasswordFragment instance) {
          ChangePasswordInjector.injectPresenter(instance, createPresenter());
          ChangePasswordInjector.injectNavigator(instance, this.activityComponent.navigator());
          return instance;
      }

      @Override
      public void inject(ChangePasswordFragment fragment) {
          injectFragment(fragment);
      }
  }

  /**
   * Wires DoItYourselfActivity. The two module objects are taken as given at construction and
   * reused for every presenter this component creates.
   */
  private static final class DoItYourselfComponent implements DoItYourselfActivity.Component {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final WishesScreen imageModule;

      private final DomainProductCreate imageLoaderModule;

      private final DoItYourselfComponent doItYourselfComponent;

      private Provider<RequestManager> glideProvider;

      /**
       * Neither parameter is read; the request manager comes only from the activity held by
       * activityComponent. Because of that read, this must run after activityComponent has been
       * assigned.
       */
      private void initializeGlide(WishesScreen imageModule,
          DomainProductCreate imageLoaderModule) {
        this.glideProvider = SingleCheck.provider(GlideRequestManagerFactory.create(this.activityComponent.activity));
      }

      private DoItYourselfComponent(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent, WishesScreen imageModule,
          DomainProductCreate imageLoaderModule) {
        this.doItYourselfComponent = this;
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.imageModule = imageModule;
        this.imageLoaderModule = imageLoaderModule;
        // Keep this call last in the constructor. initializeGlide reads this.activityComponent,
        // which is set only a few lines above; calling it earlier would dereference a null field.
        initializeGlide(imageModule, imageLoaderModule);
      }

      /**
       * Returns a new view model on every call. imageLoaderModule goes in here and also into the
       * presenter, so both hold the same object.
       */
      private DoItYourselfViewModel createDependencies() {
        return new DoItYourselfViewModel(Preconditions.checkNotNullFromComponent(this.appComponent.dependencyComponent.productRepository()), imageLoaderModule, Preconditions.checkNotNullFromComponent(this.appComponent.dataModule.mainScheduler()));
      }

      /**
       * Calls createDependencies, so each presenter gets its own view model. mainScheduler is
       * looked up once for the view model and once for the presenter.
       */
      private DoItYourselfPresenter createPresenter() {
          return new DoItYourselfPresenter(this.imageModule, createDependencies(), this.imageLoaderModule, Preconditions.checkNotNullFromComponent(this.appComponent.dataModule.mainScheduler()));
      }

      /**
       * The request manager is taken from glideProvider at injection time, not at construction.
       */
      private DoItYourselfActivity injectActivity(DoItYourselfActivity instance) {
          DoItYourselfInjector.injectPresenter(instance, createPresenter());
          DoItYourselfInjector.injectRequestManager(instance, glideProvider.get());
          return instance;
      }

      @Override
      public void inject(DoItYourselfActivity activity) {
          injectActivity(activity);
      }
  }

  /**
   * Collects the view and the host activity for the self-policy screen. Setters may be called in
   * any order, and a repeated call replaces the earlier value.
   */
  private static final class SelfPolicyComponentBuilder implements UserPolicyFragment.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private SelfPolicyView view;

      private BaseActivity activity;

      private SelfPolicyComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public SelfPolicyComponentBuilder activity(BaseActivity arg0) {
          this.activity = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SelfPolicyComponentBuilder view(SelfPolicyView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      /**
       * Both fields go through dagger.internal.Preconditions.checkBuilderRequirement, view first, before the component is constructed. The
       * builder is not reset, so a second build makes another component from the same values.
       */
      @Override
      public UserPolicyFragment.Component build() {
          Preconditions.checkBuilderRequirement(this.view, SelfPolicyView.class);
          Preconditions.checkBuilderRequirement(this.activity, BaseActivity.class);
          return new UserPolicyComponentImpl(appComponent, activityComponent, view, activity);
      }
    }

  /**
   * Takes a single input, the suggestions view.
   */
  private static final class NewFollowTrendingComponentBuilder implements NewFollowTrendingActivity.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private SuggestionsView view;

      private NewFollowTrendingComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public NewFollowTrendingComponentBuilder view(SuggestionsView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public NewFollowTrendingActivity.Component build() {
          Preconditions.checkBuilderRequirement(this.view, SuggestionsView.class);
          return new NewFollowTrendingComponent(appComponent, activityComponent, view);
      }
  }

  /**
   * Needs a view and the root ViewGroup. Each setter passes its argument through dagger.internal.Preconditions.checkNotNull, and
   * build passes both fields to dagger.internal.Preconditions.checkBuilderRequirement.
   */
  private static final class ForgotPasswordComponentBuilder implements ForgotPasswordActivity.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private ForgotPasswordView view;

      private ViewGroup rootView;

      private ForgotPasswordComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public ForgotPasswordComponentBuilder view(ForgotPasswordView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public ForgotPasswordComponentBuilder rootView(ViewGroup arg0) {
          this.rootView = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public ForgotPasswordActivity.Component build() {
          Preconditions.checkBuilderRequirement(this.view, ForgotPasswordView.class);
          Preconditions.checkBuilderRequirement(this.rootView, ViewGroup.class);
          // Fields are read when build runs, so a setter called after one build affects only later
          // builds.
          return new ForgotPasswordSubcomponent(appComponent, activityComponent, view, rootView);
      }
  }

  /**
   * Same shape as the forgot-password builder. SignInView here is the instagram login type named
   * in the imports.
   */
  private static final class InstagramLoginComponentBuilder implements InstagramLoginActivity.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private SignInView view;

      private ViewGroup rootView;

      private InstagramLoginComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public InstagramLoginComponentBuilder view(SignInView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public InstagramLoginComponentBuilder rootView(ViewGroup arg0) {
          this.rootView = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public InstagramLoginActivity.Component build() {
          Preconditions.checkBuilderRequirement(this.view, SignInView.class);
          Preconditions.checkBuilderRequirement(this.rootView, ViewGroup.class);
          return new InstagramLoginSubcomponent(appComponent, activityComponent, view, rootView);
      }
  }

  /**
   * Inputs for the hashtag filter screen: view, hashtag list and title. The setters are declared
   * in a different order from the fields, but build checks all three.
   */
  private static final class HashtagsComponentBuilder implements HashtagFilterScreen.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private HashtagView view;

      private List<String> hashtags;

      private String title;

      private HashtagsComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public HashtagsComponentBuilder title(String arg0) {
          this.title = Preconditions.checkNotNull(arg0);
          return this;
      }

      /**
       * Checks run in the order view, hashtags, title. The raw List class is used for the list
       * because Java has no class literal for List<String>.
       */
      @Override
      public HashtagFilterScreen.Component build() {
          Preconditions.checkBuilderRequirement(this.view, HashtagView.class);
          Preconditions.checkBuilderRequirement(this.hashtags, List.class);
          Preconditions.checkBuilderRequirement(this.title, String.class);
          return new HashtagFilterSubcomponent(appComponent, activityComponent, view, hashtags, title);
      }

      @Override
      public HashtagsComponentBuilder hashtags(List<String> arg0) {
          this.hashtags = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public HashtagsComponentBuilder view(HashtagView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }
  }

  /**
   * Registration sub-builders receive the RegistrationSubcomponent they belong to and pass it into
   * the component they build.
   */
  private static final class RegistrationComponentBuilder implements SignUpView2.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final RegistrationSubcomponent module;

      private SignUpView2 view;

      private SignupMethod origin;

      private Date birthDate;

      private ViewGroup parentView;

      private RegistrationComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent, RegistrationSubcomponent module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = module;
      }

      @Override
      public RegistrationComponentBuilder parentView(ViewGroup arg0) {
          this.parentView = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegistrationComponentBuilder origin(SignupMethod arg0) {
          this.origin = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegistrationComponentBuilder birthDate(Date arg0) {
          this.birthDate = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegistrationComponentBuilder view(SignUpView2 arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignUpView2.Component build() {
          Preconditions.checkBuilderRequirement(this.view, SignUpView2.class);
          Preconditions.checkBuilderRequirement(this.origin, SignupMethod.class);
          // birthDate is checked here and so is required for this screen, unlike in
          // RegisterDetailsComponentBuilder.
          Preconditions.checkBuilderRequirement(this.birthDate, Date.class);
          Preconditions.checkBuilderRequirement(this.parentView, ViewGroup.class);
          return new SignUpView2Subcomponent(appComponent, activityComponent, module, view, origin, birthDate, parentView);
      }
  }

  /**
   * Age and gender step. view and origin are required, while gender and birthDate are optional.
   */
  private static final class RegisterDetailsComponentBuilder implements SignUpAgeGenderView.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final RegistrationSubcomponent module;

      private SignUpAgeGenderView view;

      private SignupMethod origin;

      private Date birthDate;

      private Gender gender;

      private RegisterDetailsComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent, RegistrationSubcomponent module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = module;
      }

      @Override
      public RegisterDetailsComponentBuilder origin(SignupMethod arg0) {
          this.origin = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegisterDetailsComponentBuilder gender(Gender arg0) {
          // Stored as given, without dagger.internal.Preconditions.checkNotNull, and not checked in build. A null or never-set
          // gender reaches the subcomponent as null.
          this.gender = arg0;
          return this;
      }

      @Override
      public RegisterDetailsComponentBuilder birthDate(Date arg0) {
          // Like gender, this may be null and stays null if the setter is never called. Only the
          // reference is stored, so the caller's Date object is what the subcomponent receives.
          this.birthDate = arg0;
          return this;
      }

      @Override
      public RegisterDetailsComponentBuilder view(SignUpAgeGenderView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignUpAgeGenderView.Component build() {
          // Only view and origin are checked; birthDate and gender may be null.
          Preconditions.checkBuilderRequirement(this.view, SignUpAgeGenderView.class);
          Preconditions.checkBuilderRequirement(this.origin, SignupMethod.class);
          return new SignUpAgeGenderSubcomponent(appComponent, activityComponent, module, view, origin, birthDate, gender);
      }
  }

  /**
   * Country step. country is optional, while view and origin are required.
   */
  private static final class RegisterFormComponentBuilder implements SignUpCountryView.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final RegistrationSubcomponent module;

      private SignUpCountryView view;

      private SignupMethod origin;

      private Country country;

      private RegisterFormComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent, RegistrationSubcomponent module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = module;
      }

      @Override
      public RegisterFormComponentBuilder view(SignUpCountryView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegisterFormComponentBuilder origin(SignupMethod arg0) {
          this.origin = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegisterFormComponentBuilder country(Country arg0) {
          // Neither wrapped nor checked, so null is accepted and passed on.
          this.country = arg0;
          return this;
      }

      @Override
      public SignUpCountryView.Component build() {
          Preconditions.checkBuilderRequirement(this.view, SignUpCountryView.class);
          Preconditions.checkBuilderRequirement(this.origin, SignupMethod.class);
          // country comes before origin here, unlike the field order in this builder. The
          // SignUpCountrySubcomponent constructor's parameter order is what counts.
          return new SignUpCountrySubcomponent(appComponent, activityComponent, module, view, country, origin);
      }
  }

  /**
   * Name step. All five inputs (view, parent view, email, password and origin) are checked in
   * build.
   */
  private static final class NameLayoutComponentBuilder implements NameLayout.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final RegistrationSubcomponent module;

      private NameLayout view;

      private ViewGroup parentView;

      private String email;

      private String password;

      private SignupMethod origin;

      private NameLayoutComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent, RegistrationSubcomponent module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = module;
      }

      @Override
      public NameLayout.Component build() {
          Preconditions.checkBuilderRequirement(this.view, NameLayout.class);
          Preconditions.checkBuilderRequirement(this.parentView, ViewGroup.class);
          Preconditions.checkBuilderRequirement(this.email, String.class);
          Preconditions.checkBuilderRequirement(this.password, String.class);
          Preconditions.checkBuilderRequirement(this.origin, SignupMethod.class);
          return new NameLayoutSubcomponent(appComponent, activityComponent, module, view, parentView, email, password, origin);
      }

      @Override
      public NameLayoutComponentBuilder view(NameLayout arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public NameLayoutComponentBuilder email(String arg0) {
          this.email = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public NameLayoutComponentBuilder origin(SignupMethod arg0) {
          this.origin = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public NameLayoutComponentBuilder password(String arg0) {
          this.password = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public NameLayoutComponentBuilder parentView(ViewGroup arg0) {
          this.parentView = Preconditions.checkNotNull(arg0);
          return this;
      }
  }

  /**
   * Username step. Both view and username are checked in build.
   */
  private static final class UserNameComponentBuilder implements UserNameView.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final RegistrationSubcomponent module;

      private UserNameView view;

      private String username;

      private UserNameComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent, RegistrationSubcomponent module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = module;
      }

      @Override
      public UserNameComponentBuilder view(UserNameView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public UserNameComponentBuilder username(String arg0) {
          this.username = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public UserNameView.Component build() {
          Preconditions.checkBuilderRequirement(this.view, UserNameView.class);
          Preconditions.checkBuilderRequirement(this.username, String.class);
          return new UserNameSubcomponent(appComponent, activityComponent, module, view, username);
      }
  }

  /**
   * Sign-up step carrying credentials and the two consent flags. All six inputs are checked in
   * build.
   */
  private static final class SignUpView3ComponentBuilder implements SignUpView3.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final RegistrationSubcomponent module;

      private SignUpView3 view;

      private ViewGroup parentView;

      private String password;

      private String email;

      private Boolean policyAccepted;

      private Boolean marketingAccepted;

      private SignUpView3ComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent, RegistrationSubcomponent module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = module;
      }

      @Override
      public SignUpView3ComponentBuilder parentView(ViewGroup arg0) {
          this.parentView = Preconditions.checkNotNull(arg0);
          return this;
      }

      /**
       * The primitive boolean is boxed into a Boolean field, so a null value here can only mean
       * the setter was never called.
       */
      @Override
      public SignUpView3ComponentBuilder policyAccepted(boolean arg0) {
          this.policyAccepted = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignUpView3ComponentBuilder email(String arg0) {
          this.email = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignUpView3ComponentBuilder password(String arg0) {
          this.password = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignUpView3ComponentBuilder view(SignUpView3 arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignUpView3ComponentBuilder marketingAccepted(boolean arg0) {
          this.marketingAccepted = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignUpView3.Component build() {
          Preconditions.checkBuilderRequirement(this.view, SignUpView3.class);
          Preconditions.checkBuilderRequirement(this.parentView, ViewGroup.class);
          Preconditions.checkBuilderRequirement(this.password, String.class);
          Preconditions.checkBuilderRequirement(this.email, String.class);
          // Boolean.class matches the boxed field type, not boolean.class.
          Preconditions.checkBuilderRequirement(this.policyAccepted, Boolean.class);
          Preconditions.checkBuilderRequirement(this.marketingAccepted, Boolean.class);
          // password comes before email in this call, the reverse of the NameLayoutSubcomponent
          // call. Both are String, so swapping them would still compile; keep to the callee's
          // parameter order.
          return new SignUpScreenSubcomponent(appComponent, activityComponent, module, view, parentView, password, email, policyAccepted, marketingAccepted);
      }
  }

  /**
   * Builds the parent registration component from a presenter, parent view and navigator supplied
   * by the caller. All three are checked in build.
   */
  private static final class RegistrationActivityComponentBuilder implements RegistrationActivity.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private RegisterPresenter presenter;

      private ViewGroup parentView;

      private RegisterNavigator navigator;

      private RegistrationActivityComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public RegistrationActivityComponentBuilder parentView(ViewGroup arg0) {
          this.parentView = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegistrationActivityComponentBuilder presenter(RegisterPresenter arg0) {
          this.presenter = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegistrationActivityComponentBuilder navigator(RegisterNavigator arg0) {
          this.navigator = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegistrationActivity.Component build() {
          Preconditions.checkBuilderRequirement(this.presenter, RegisterPresenter.class);
          Preconditions.checkBuilderRequirement(this.parentView, ViewGroup.class);
          Preconditions.checkBuilderRequirement(this.navigator, RegisterNavigator.class);
          return new RegistrationSubcomponent(appComponent, activityComponent, presenter, parentView, navigator);
      }
  }

  private static final class NewFollowTrendingComponent implements NewFollowTrendingActivity.Component {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final NewFollowTrendingComponent newFollowTrendingComponent;

      private NewFollowTrendingComponent(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent, SuggestionsView view) {
        this.newFollowTrendingComponent = this;
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      /**
       * Returns a new presenter on every call, built from the follow-trending and instagram-login
       * builders and the main scheduler.
       */
      private FollowSuggestionsPresenter createDependencies() {
        return new FollowSuggestionsPresenter(Preconditions.checkNotNullFromComponent(this.appComponent.dependencyComponent.followTrendingBuilder()), Preconditions.checkNotNullFromComponent(this.appComponent.dependencyComponent.instagramLoginBuilder()), Preconditions.checkNotNullFromComponent(this.appComponent.dataModule.mainScheduler()));
      }

      private NewFollowTrendingActivity injectActivity(NewFollowTrendingActivity instance) {
          FollowTrendingInjector.inject(instance, createDependencies());
          return instance;
      }

      @Override
      public void inject(NewFollowTrendingActivity activity) {
          injectActivity(activity);
      }
  }

  /**
   * Remembered-user sign-in. Both view and parentView are checked in build.
   */
  private static final class SignInUserDataComponentBuilder implements SignInUserDataActivity.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private SignInUserDataView view;

      private ViewGroup parentView;

      private SignInUserDataComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public SignInUserDataComponentBuilder view(SignInUserDataView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignInUserDataComponentBuilder parentView(ViewGroup arg0) {
          this.parentView = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignInUserDataActivity.Component build() {
          Preconditions.checkBuilderRequirement(this.view, SignInUserDataView.class);
          Preconditions.checkBuilderRequirement(this.parentView, ViewGroup.class);
          return new SignInUserDataComponent(appComponent, activityComponent, view, parentView);
      }
  }

  /**
   * presenterDependencies is the FragmentModule instance supplied at creation.
   * InAppNotificationProvider.create is given it each time a presenter is built.
   */
  private static final class InAppNotificationsComponent implements InAppNotificationFragment.Component {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final InAppNotificationFragment.FragmentModule presenterDependencies;

      private final InAppNotificationsComponent inAppNotificationsComponent;

      private InAppNotificationsComponent(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent,
          InAppNotificationFragment.FragmentModule presenterDependencies) {
        this.inAppNotificationsComponent = this;
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.presenterDependencies = presenterDependencies;
      }

      private SetInAppNotificationsPresenter createPresenter() {
        // Each presenter gets its own ExceptionLogger, created here rather than taken from the app
        // component.
        return new SetInAppNotificationsPresenter(Preconditions.checkNotNullFromComponent(this.appComponent.dependencyComponent.authRepository()), InAppNotificationProvider.create(presenterDependencies), Preconditions.checkNotNullFromComponent(this.appComponent.dependencyComponent.userRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.dependencyComponent.settingsRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.dataModule.mainScheduler()), new ExceptionLogger());
      }

      private InAppNotificationFragment injectFragment(InAppNotificationFragment instance) {
          InAppNotificationInjector.inject(instance, createPresenter());
          return instance;
      }

      @Override
      public void inject(InAppNotificationFragment fragment) {
          injectFragment(fragment);
      }
  }

  /**
   * view is written with its full package name because the imported SignInView is the instagram
   * login class, and the two types share a simple name.
   */
  private static final class SignInComponentBuilder implements SignInActivity.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private com.zenrizo.clean.presentation.login.signin.SignInView view;

      private ViewGroup parentView;

      private SignInComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public SignInComponentBuilder view(com.zenrizo.clean.presentation.login.signin.SignInView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignInComponentBuilder parentView(ViewGroup arg0) {
          this.parentView = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignInActivity.Component build() {
          Preconditions.checkBuilderRequirement(this.view, com.zenrizo.clean.presentation.login.signin.SignInView.class);
          Preconditions.checkBuilderRequirement(this.parentView, ViewGroup.class);
          return new SignInComponent(appComponent, activityComponent, view, parentView);
      }
  }

  /**
   * Takes only the brand selector view, which build checks.
   */
  private static final class PelvaVikComponentBuilder implements PelvaVikActivity.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private PelvaVikView view;

      private PelvaVikComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public PelvaVikComponentBuilder view(PelvaVikView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public PelvaVikActivity.Component build() {
          Preconditions.checkBuilderRequirement(this.view, PelvaVikView.class);
          return new PelvaVikComponent(appComponent, activityComponent, view);
      }
  }

  /**
   * Item selection needs the tagging view and a SelectType, and build checks both.
   */
  private static final class SelectItemComponentBuilder implements SelectItemActivity.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private TaggingView2 view;

      private SelectItemActivity.SelectType type;

      private SelectItemComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public SelectItemComponentBuilder type(SelectItemActivity.SelectType arg0) {
          this.type = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SelectItemComponentBuilder view(TaggingView2 arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SelectItemActivity.Component build() {
          Preconditions.checkBuilderRequirement(this.view, TaggingView2.class);
          Preconditions.checkBuilderRequirement(this.type, SelectItemActivity.SelectType.class);
          return new SelectItemComponent(appComponent, activityComponent, view, type);
      }
  }
}
