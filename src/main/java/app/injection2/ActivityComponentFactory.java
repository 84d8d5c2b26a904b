package app.injection2;

import app.di2.GlideRequestManagerFactory;
import android.view.ViewGroup;
import app.auth.SignInWithEmail;
import app.di.lifecycle.FragmentFieldInjector;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.presentation.hashtags.HashtagFilterPresenter;
import com.zenrizo.clean.presentation.hashtags.HashtagFilterScreen;
import com.zenrizo.clean.presentation.hashtags.HashtagFilterViewModel;
import com.zenrizo.clean.presentation.login.auth.instagram.InstagramLoginActivity;
import com.zenrizo.clean.presentation.login.auth.instagram.InstagramLoginPresenter;
import com.zenrizo.clean.presentation.login.auth.instagram.SignInView;
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordActivity;
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordPresenter;
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordView;
import com.zenrizo.clean.presentation.login.register.BirthdayGenderFeature;
import com.zenrizo.clean.presentation.login.register.NameFeature;
import com.zenrizo.clean.presentation.login.register.NameLayout;
import com.zenrizo.clean.presentation.login.register.PickStylesPresenter;
import com.zenrizo.clean.presentation.login.register.RegisterPresenter;
import com.zenrizo.clean.presentation.login.register.RegisterStore;
import com.zenrizo.clean.presentation.login.register.RegistrationActivity;
import com.zenrizo.clean.presentation.login.register.RegistrationPresenter;
import com.zenrizo.clean.presentation.login.register.SelectStylesFeature;
import com.zenrizo.clean.presentation.login.register.SignUpAgeGenderPresenter;
import com.zenrizo.clean.presentation.login.register.SignUpAgeGenderView;
import com.zenrizo.clean.presentation.login.register.SignUpCountryFeature;
import com.zenrizo.clean.presentation.login.register.SignUpCountryPresenter;
import com.zenrizo.clean.presentation.login.register.SignUpCountryView;
import com.zenrizo.clean.presentation.login.register.SignUpScreenPresenter;
import com.zenrizo.clean.presentation.login.register.SignUpUserNameFeature;
import com.zenrizo.clean.presentation.login.register.SignUpUserNamePresenter;
import com.zenrizo.clean.presentation.login.register.SignUpView2;
import com.zenrizo.clean.presentation.login.register.SignUpView3;
import com.zenrizo.clean.presentation.login.register.SignupUserDataPresenter;
import com.zenrizo.clean.presentation.login.register.UserNameView;
import com.zenrizo.clean.presentation.login.trendfollow.NewFollowTrendingActivity;
import app.core.KeyboardController;
import app.user.settings.GenderFlow;
import facebooklogin.FacebookLoginHelper;
import app.follow.FollowSuggestionsPresenter;
import follow.FollowTrendingInjector;
import app.follow.SuggestionsView;
import hashtag.HashtagFilterScreenInjector;
import hashtags.HashtagView;
import app.auth2.InstagramAuthViewModel;
import app.auth2.InstagramLoginInjector;
import java.util.Date;
import java.util.List;
import signup.SignupMethod;
import passwordreset.ForgotPasswordActivityInjector;
import login.forgotpassword.ForgotPasswordPresenter2;
import registration.CountryMapper;
import register.PickStylesScreenInjector;
import registration.RegisterNavigator;
import register.RegistrationActivityInjector;
import register.SignUpAgeGenderInjector;
import register.SignUpCountryInjector;
import register.SignUpScreenInjector;
import register.SignUpUserNameInjector;
import register.SignupUserDataInjector;
import app.profiles.ClustersInteractor;
import app.profiles.Country;
import app.profiles.Gender;
import app.profile.RegisterUseCase;
import app.profile.RegisterWithFacebookUseCase;
import app.analytics2.LoadingTracker;
import validation.EmailValidator;
import validation.UsernameValidator;
import views.MessageBanner;
import com.bumptech.glide.RequestManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

// Component implementations and builders that wire up the registration, sign-in, sign-up,
// hashtag filter and follow-trending screens.
public final class ActivityComponentFactory {

  /**
   * Builder for the first registration step (the name screen). RegistrationSubcomponent hands out
   * a fresh builder on every getFirstStepBuilder call, so values set here never carry over between
   * builds.
   */
  private static final class RegisterNameComponentBuilder implements NameLayout.Component.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final RegistrationSubcomponent parentComponent;

    /**
     * View the step's presenter is constructed with. It is stored until build and then passed
     * unchanged to the component.
     */
    private NameLayout presenterModule;

    /**
     * Name handed to NameFeature as its starting value.
     */
    private String name;

    private RegisterNameComponentBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, RegistrationSubcomponent parentComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.parentComponent = parentComponent;
    }

    @Override
    public RegisterNameComponentBuilder setView(NameLayout presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    @Override
    public RegisterNameComponentBuilder setName(String name) {
      this.name = Preconditions.checkNotNull(name);
      return this;
    }

    /**
     * Each call returns a new SignupUserDataSubcomponent holding the current view and name, all
     * sharing the same parent registration component.
     */
    @Override
    public NameLayout.Component build() {
      Preconditions.checkBuilderRequirement(presenterModule, NameLayout.class);
      Preconditions.checkBuilderRequirement(name, String.class);
      // The parent component is passed on so the step reuses the registration's RegisterNavigator
      // instead of getting its own.
      return new SignupUserDataSubcomponent(appComponent, activityComponent, parentComponent, presenterModule, name);
    }
  }

  /**
   * Component for the trending-follow screen. The view argument is accepted but not kept; the
   * presenter is built only from app-level dependencies.
   */
  private static final class NewFollowTrendingComponent implements NewFollowTrendingActivity.Component {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final NewFollowTrendingComponent self = this;

    private NewFollowTrendingComponent(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, SuggestionsView view) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Builds a new presenter on every call, so each inject gets its own instance.
     */
    private FollowSuggestionsPresenter createDependencies() {
      return new FollowSuggestionsPresenter(Preconditions.checkNotNullFromComponent(appComponent.dependencyComponent.followTrendingBuilder()), Preconditions.checkNotNullFromComponent(appComponent.dependencyComponent.instagramLoginBuilder()), Preconditions.checkNotNullFromComponent(appComponent.dataModule.scheduler()));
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
   * Component for the forgot-password screen, bound to the view and the root view group supplied
   * when it is created.
   */
  private static final class ForgotPasswordSubcomponent implements ForgotPasswordActivity.Component {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final ForgotPasswordSubcomponent self = this;

    private final ForgotPasswordView presenterComponent;

    private final ViewGroup rootView;

    private ForgotPasswordSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, ForgotPasswordView presenterComponent,
        ViewGroup rootView) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.presenterComponent = presenterComponent;
      this.rootView = rootView;
    }

    /**
     * Builds a new instance on each call; createPresenter calls it once per presenter, so
     * presenters never share one.
     */
    private ForgotPasswordPresenter2 createServices() {
      return new ForgotPasswordPresenter2(Preconditions.checkNotNullFromComponent(daggerComponent.dependencyComponent.similarProductsBuilder()), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    /**
     * The presenter receives its view at construction time, so the component must be created with
     * the view that will be injected.
     */
    private ForgotPasswordPresenter createPresenter() {
      return new ForgotPasswordPresenter(presenterComponent, createServices(), activityComponent.provideUrlSpecRepository(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    /**
     * The banner is attached to the root view group given at creation, not to whatever view is
     * later injected.
     */
    private MessageBanner createViewHolder() {
      return new MessageBanner(rootView);
    }

    /**
     * A new controller on every call. It is built from the app context and the activity's binder
     * provider.
     */
    private KeyboardController createNavigation() {
      return new KeyboardController(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.context()), DoubleCheck.lazy(activityComponent.binderProvider));
    }

    /**
     * Presenter, banner and keyboard controller are each built anew for this injection. Injecting
     * the same activity twice replaces all three with fresh objects.
     */
    private ForgotPasswordActivity injectActivity(ForgotPasswordActivity instance) {
      ForgotPasswordActivityInjector.setPresenter(instance, createPresenter());
      ForgotPasswordActivityInjector.setMessageBanner(instance, createViewHolder());
      ForgotPasswordActivityInjector.setKeyboardController(instance, createNavigation());
      return instance;
    }

    @Override
    public void inject(ForgotPasswordActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Component for the Instagram sign-in screen. It follows the forgot-password component, but
   * without a keyboard controller.
   */
  private static final class InstagramLoginSubcomponent implements InstagramLoginActivity.ActivityComponent {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final InstagramLoginSubcomponent self = this;

    private final SignInView presenterComponent;

    private final ViewGroup rootView;

    private InstagramLoginSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, SignInView presenterComponent, ViewGroup rootView) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.presenterComponent = presenterComponent;
      this.rootView = rootView;
    }

    /**
     * A new view model per call, so each presenter built by createPresenter owns a separate one.
     */
    private InstagramAuthViewModel createServices() {
      return new InstagramAuthViewModel(Preconditions.checkNotNullFromComponent(daggerComponent.dependencyComponent.productListBuilder()), activityComponent.provideNotificationTokenRepository(), Preconditions.checkNotNullFromComponent(daggerComponent.authModule.systemInfoRepository()), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    private InstagramLoginPresenter createPresenter() {
      return new InstagramLoginPresenter(presenterComponent, createServices(), activityComponent.provideUrlSpecRepository(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    private MessageBanner createViewHolder() {
      return new MessageBanner(rootView);
    }

    /**
     * Only the presenter and the banner are set here; nothing else on the activity is touched.
     */
    private InstagramLoginActivity injectActivity(InstagramLoginActivity instance) {
      InstagramLoginInjector.injectPresenter(instance, createPresenter());
      InstagramLoginInjector.injectMessageBanner(instance, createViewHolder());
      return instance;
    }

    @Override
    public void inject(InstagramLoginActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Component for the hashtag filter screen. The tags and query are fixed at creation and passed
   * into every view model it builds.
   */
  private static final class HashtagFilterSubcomponent implements HashtagFilterScreen.Component {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final HashtagFilterSubcomponent self = this;

    private final HashtagView viewComponent;

    private final List<String> tags;

    private final String query;

    /**
     * Assigned once, in the constructor, before any inject call can read it.
     */
    private Provider<RequestManager> lazyImageLoader;

    private HashtagFilterSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, HashtagView viewComponent, List<String> tags,
        String query) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.viewComponent = viewComponent;
      this.tags = tags;
      this.query = query;
      // Must run in the constructor: injectFragment reads lazyImageLoader and would fail on null
      // if it were still unset.
      initImageLoader(viewComponent, tags, query);
    }

    /**
     * The view, tags and query parameters are not read; the loader depends only on the activity
     * component.
     */
    private void initImageLoader(final HashtagView viewComponent, final List<String> tags,
        final String query) {
      this.lazyImageLoader = SingleCheck.provider(GlideRequestManagerFactory.create(activityComponent.parentComponentProvider));
    }

    private GenderFlow createDataSource() {
      return new GenderFlow(Preconditions.checkNotNullFromComponent(daggerComponent.dependencyComponent.selectItemBuilder()));
    }

    private LoadingTracker createAdapter() {
      return new LoadingTracker(Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.performanceMonitor()));
    }

    /**
     * Every call builds a new view model from the same tags and query, plus fresh GenderFlow and
     * LoadingTracker instances.
     */
    private HashtagFilterViewModel createInteractor() {
      return new HashtagFilterViewModel(tags, query, Preconditions.checkNotNullFromComponent(daggerComponent.dependencyComponent.hashtagSearchBuilder()), Preconditions.checkNotNullFromComponent(daggerComponent.dependencyComponent.itemSearchBuilder()), createDataSource(), activityComponent.provideUrlSpecRepository(), createAdapter(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    private HashtagFilterPresenter createPresenter() {
      return new HashtagFilterPresenter(viewComponent, createInteractor(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    /**
     * Lifecycle owner and router are set through the shared fragment injector, and the
     * screen-specific fields through HashtagFilterScreenInjector.
     */
    private HashtagFilterScreen injectFragment(HashtagFilterScreen instance) {
      FragmentFieldInjector.setLifecycleOwner(instance, activityComponent.provideLifecycleOwner());
      FragmentFieldInjector.setRouter(instance, Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.router()));
      HashtagFilterScreenInjector.setPresenter(instance, createPresenter());
      HashtagFilterScreenInjector.setMain(instance, Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.mainThread()));
      HashtagFilterScreenInjector.setView(instance, activityComponent.parentComponent);
      // Every fragment injected by this component receives the result of the same lazyImageLoader
      // field.
      HashtagFilterScreenInjector.setGlideRequestManager(instance, lazyImageLoader.get());
      return instance;
    }

    @Override
    public void inject(HashtagFilterScreen fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Parent component of the registration flow. It holds the RegisterNavigator and root view that
   * every step component reads through the reference it is given.
   */
  private static final class RegistrationSubcomponent implements RegistrationActivity.RegistrationComponent {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * Same object as this; passed to each step builder as the parent.
     */
    private final RegistrationSubcomponent self = this;

    private final RegisterPresenter viewComponent;

    private final ViewGroup rootView;

    private final RegisterNavigator keyboardHelper;

    private RegistrationSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, RegisterPresenter viewComponent, ViewGroup rootView,
        RegisterNavigator keyboardHelper) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.viewComponent = viewComponent;
      this.rootView = rootView;
      this.keyboardHelper = keyboardHelper;
    }

    /**
     * SignInWithEmail gets its own ExceptionLogger, separate from the one given to RegisterStore.
     */
    private SignInWithEmail createAuthRepositories() {
      return new SignInWithEmail(Preconditions.checkNotNullFromComponent(daggerComponent.authModule.authRepository()), Preconditions.checkNotNullFromComponent(daggerComponent.authModule.oauthRepository()), Preconditions.checkNotNullFromComponent(daggerComponent.authModule.selfRepository()), new ExceptionLogger());
    }

    private RegisterUseCase createSignupUseCase() {
      return new RegisterUseCase(Preconditions.checkNotNullFromComponent(daggerComponent.authModule.userRegistrationRepository()), Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()));
    }

    private RegisterWithFacebookUseCase createSignupInteractor() {
      return new RegisterWithFacebookUseCase(Preconditions.checkNotNullFromComponent(daggerComponent.authModule.userRegistrationRepository()), Preconditions.checkNotNullFromComponent(daggerComponent.authModule.oauthRepository()), Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()), Preconditions.checkNotNullFromComponent(daggerComponent.authModule.selfRepository()), new ExceptionLogger());
    }

    /**
     * One call creates three ExceptionLogger instances: one passed directly and one inside each of
     * SignInWithEmail and RegisterWithFacebookUseCase.
     */
    private RegisterStore createSignUpInteractor() {
      return new RegisterStore(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()), activityComponent.provideUrlSpecRepository(), createSignupUseCase(), createSignupInteractor(), createAuthRepositories(), Preconditions.checkNotNullFromComponent(daggerComponent.pushModule.pushService()), Preconditions.checkNotNullFromComponent(daggerComponent.dependencyComponent.onboardingBuilder()), new ExceptionLogger());
    }

    /**
     * A new store and presenter per call. State held in a store does not survive a second
     * injection.
     */
    private RegistrationPresenter createPresenter() {
      return new RegistrationPresenter(viewComponent, createSignUpInteractor(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    /**
     * Child steps also call this, so every banner they receive is a new object attached to the
     * registration's root view, not to the step's own view.
     */
    private MessageBanner createViewHolder() {
      return new MessageBanner(rootView);
    }

    /**
     * The presenter is set before the banner, and each is built fresh for this activity.
     */
    private RegistrationActivity injectActivity(RegistrationActivity instance) {
      RegistrationActivityInjector.setPresenter(instance, createPresenter());
      RegistrationActivityInjector.setMessageBanner(instance, createViewHolder());
      return instance;
    }

    @Override
    public void inject(RegistrationActivity activity) {
      injectActivity(activity);
    }

    /**
     * Steps one to six each get a new builder bound to this component, so every step shares the
     * same keyboardHelper and rootView.
     */
    @Override
    public NameLayout.Component.Builder getFirstStepBuilder() {
      return new RegisterNameComponentBuilder(daggerComponent, activityComponent, self);
    }

    @Override
    public SignUpCountryView.Component.Builder getSecondStepBuilder() {
      return new RegisterFormComponentBuilder(daggerComponent, activityComponent, self);
    }

    @Override
    public SignUpAgeGenderView.SignUpAgeGenderComponent.Builder getThirdStepBuilder() {
      return new RegisterDetailsComponentBuilder(daggerComponent, activityComponent, self);
    }

    @Override
    public UserNameView.Component.ComponentBuilder getFourthStepBuilder() {
      return new RegisterEmailComponentBuilder(daggerComponent, activityComponent, self);
    }

    @Override
    public SignUpView2.SignUpViewComponent.SignUpViewComponentBuilder getFifthStepBuilder() {
      return new RegistrationComponentBuilder(daggerComponent, activityComponent, self);
    }

    @Override
    public SignUpView3.Component.ComponentBuilder getSixthStepBuilder() {
      return new RegisterUsernameComponentBuilder(daggerComponent, activityComponent, self);
    }
  }

  /**
   * Component for the style-picking step. The sign-up method and birth date are fixed at creation
   * and passed to SelectStylesFeature.
   */
  private static final class PickStylesSubcomponent implements SignUpView2.SignUpViewComponent {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final PickStylesSubcomponent self = this;

    private final RegistrationSubcomponent registrationComponent;

    private final SignUpView2 view;

    private final SignupMethod callbacks;

    private final Date birthDate;

    /**
     * Assigned once in the constructor, the same way as in HashtagFilterSubcomponent.
     */
    private Provider<RequestManager> lazyImageLoader;

    private PickStylesSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, RegistrationSubcomponent registrationComponent,
        SignUpView2 view, SignupMethod callbacks, Date birthDate, ViewGroup parentView) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.registrationComponent = registrationComponent;
      this.view = view;
      this.callbacks = callbacks;
      this.birthDate = birthDate;
      initImageLoader(view, callbacks, birthDate, parentView);
    }

    private void initImageLoader(final SignUpView2 view, final SignupMethod callbacks,
        final Date birthDate, final ViewGroup parentView) {
      this.lazyImageLoader = SingleCheck.provider(GlideRequestManagerFactory.create(activityComponent.parentComponentProvider));
    }

    private ClustersInteractor createStylesRepository() {
      return new ClustersInteractor(Preconditions.checkNotNullFromComponent(daggerComponent.authModule.stylesRepository()));
    }

    /**
     * The callbacks and birthDate given at creation are passed unchanged; a different date needs a
     * new component.
     */
    private SelectStylesFeature createInteractor() {
      return new SelectStylesFeature(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()), Preconditions.checkNotNullFromComponent(daggerComponent.dependencyComponent.selectItemBuilder()), Preconditions.checkNotNullFromComponent(daggerComponent.authModule.selfRepository()), createStylesRepository(), Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()), callbacks, birthDate);
    }

    private PickStylesPresenter createPresenter() {
      return new PickStylesPresenter(view, createInteractor(), activityComponent.provideUrlSpecRepository(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    /**
     * Like the hashtag screen, this uses the shared fragment injector for lifecycle owner and
     * router.
     */
    private SignUpView2 injectView(SignUpView2 instance) {
      FragmentFieldInjector.setLifecycleOwner(instance, activityComponent.provideLifecycleOwner());
      FragmentFieldInjector.setRouter(instance, Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.router()));
      PickStylesScreenInjector.setPresenter(instance, createPresenter());
      PickStylesScreenInjector.setView(instance, activityComponent.parentComponent);
      // The banner comes from the registration component, so messages show on the activity's root
      // view.
      PickStylesScreenInjector.setMessageBanner(instance, registrationComponent.createViewHolder());
      PickStylesScreenInjector.setGlideRequestManager(instance, lazyImageLoader.get());
      return instance;
    }

    @Override
    public void inject(SignUpView2 view) {
      injectView(view);
    }
  }

  /**
   * Component for the country step. The Country value and sign-up method are fixed when the
   * component is created.
   */
  private static final class SignUpCountrySubcomponent implements SignUpCountryView.Component {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final SignUpCountrySubcomponent self = this;

    private final RegistrationSubcomponent registrationComponent;

    private final SignUpCountryView view;

    private final Country countryRepository;

    private final SignupMethod callbacks;

    private SignUpCountrySubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, RegistrationSubcomponent registrationComponent,
        SignUpCountryView view, Country countryRepository, SignupMethod callbacks) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.registrationComponent = registrationComponent;
      this.view = view;
      this.countryRepository = countryRepository;
      this.callbacks = callbacks;
    }

    /**
     * The feature and the presenter receive the same RegisterNavigator instance from the
     * registration component.
     */
    private SignUpCountryFeature createInteractor() {
      return new SignUpCountryFeature(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()), registrationComponent.keyboardHelper, countryRepository, callbacks, Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()));
    }

    private SignUpCountryPresenter createPresenter() {
      // A new interactor is built for each presenter; the scheduler is fetched separately for each
      // but from the same module call.
      return new SignUpCountryPresenter(view, createInteractor(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()), registrationComponent.keyboardHelper);
    }

    /**
     * CountryMapper is created new for each injection.
     */
    private SignUpCountryView injectView(SignUpCountryView instance) {
      SignUpCountryInjector.setPresenter(instance, createPresenter());
      SignUpCountryInjector.setRouter(instance, Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.router()));
      SignUpCountryInjector.setLifecycleOwner(instance, activityComponent.provideLifecycleOwner());
      SignUpCountryInjector.setView(instance, activityComponent.parentComponent);
      SignUpCountryInjector.setFragmentManager(instance, activityComponent.provideFragmentManager());
      SignUpCountryInjector.setMapper(instance, new CountryMapper());
      return instance;
    }

    @Override
    public void inject(SignUpCountryView view) {
      injectView(view);
    }
  }

  /**
   * Component for the birthday and gender step. Birth date, Gender value and sign-up method are
   * captured at creation.
   */
  private static final class SignUpAgeGenderSubcomponent implements SignUpAgeGenderView.SignUpAgeGenderComponent {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final SignUpAgeGenderSubcomponent self = this;

    private final RegistrationSubcomponent registrationComponent;

    private final SignUpAgeGenderView view;

    private final SignupMethod callbacks;

    private final Date birthDate;

    private final Gender ageRepository;

    private SignUpAgeGenderSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, RegistrationSubcomponent registrationComponent,
        SignUpAgeGenderView view, SignupMethod callbacks, Date birthDate,
        Gender ageRepository) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.registrationComponent = registrationComponent;
      this.view = view;
      this.callbacks = callbacks;
      this.birthDate = birthDate;
      this.ageRepository = ageRepository;
    }

    /**
     * Birth date and Gender are passed through as given; this component does not check them.
     */
    private BirthdayGenderFeature createInteractor() {
      return new BirthdayGenderFeature(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()), callbacks, birthDate, ageRepository, registrationComponent.keyboardHelper, Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()));
    }

    /**
     * The presenter takes callbacks and the event tracker directly as well as through the feature,
     * so both hold the same instances.
     */
    private SignUpAgeGenderPresenter createPresenter() {
      return new SignUpAgeGenderPresenter(view, createInteractor(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()), callbacks, Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()), registrationComponent.keyboardHelper);
    }

    /**
     * The same construction as in ForgotPasswordSubcomponent, creating a separate controller per
     * injection.
     */
    private KeyboardController createNavigation() {
      return new KeyboardController(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.context()), DoubleCheck.lazy(activityComponent.binderProvider));
    }

    private SignUpAgeGenderView injectView(SignUpAgeGenderView instance) {
      SignUpAgeGenderInjector.setPresenter(instance, createPresenter());
      SignUpAgeGenderInjector.setRouter(instance, Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.router()));
      SignUpAgeGenderInjector.setLifecycleOwner(instance, activityComponent.provideLifecycleOwner());
      SignUpAgeGenderInjector.setView(instance, activityComponent.parentComponent);
      SignUpAgeGenderInjector.setKeyboardController(instance, createNavigation());
      return instance;
    }

    @Override
    public void inject(SignUpAgeGenderView view) {
      injectView(view);
    }
  }

  /**
   * Component for the user-name step. Email, password and sign-up method are fixed at creation;
   * the parentView argument is not kept.
   */
  private static final class SignUpUserNameSubcomponent implements UserNameView.Component {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final SignUpUserNameSubcomponent self = this;

    private final RegistrationSubcomponent registrationComponent;

    private final UserNameView view;

    private final String email;

    private final String password;

    private final SignupMethod signupMethod;

    private SignUpUserNameSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, RegistrationSubcomponent registrationComponent,
        UserNameView view, ViewGroup parentView, String email, String password,
        SignupMethod signupMethod) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.registrationComponent = registrationComponent;
      this.view = view;
      this.email = email;
      this.password = password;
      this.signupMethod = signupMethod;
    }

    private UsernameValidator createRepository() {
      return new UsernameValidator(Preconditions.checkNotNullFromComponent(daggerComponent.authModule.systemRepository()));
    }

    /**
     * The email and password captured at creation go straight to the feature, so a component is
     * tied to one set of credentials.
     */
    private SignUpUserNameFeature createInteractor() {
      return new SignUpUserNameFeature(createRepository(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()), email, password, signupMethod, Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()), registrationComponent.keyboardHelper);
    }

    private SignUpUserNamePresenter createPresenter() {
      return new SignUpUserNamePresenter(view, createInteractor(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    private KeyboardController createNavigation() {
      return new KeyboardController(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.context()), DoubleCheck.lazy(activityComponent.binderProvider));
    }

    private UserNameView injectView(UserNameView instance) {
      SignUpUserNameInjector.setPresenter(instance, createPresenter());
      SignUpUserNameInjector.setRouter(instance, Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.router()));
      SignUpUserNameInjector.setLifecycleOwner(instance, activityComponent.provideLifecycleOwner());
      SignUpUserNameInjector.setView(instance, activityComponent.parentComponent);
      // Banner taken from the registration component, attached to the activity's root view.
      SignUpUserNameInjector.setMessageBanner(instance, registrationComponent.createViewHolder());
      SignUpUserNameInjector.setKeyboardController(instance, createNavigation());
      return instance;
    }

    @Override
    public void inject(UserNameView view) {
      injectView(view);
    }
  }

  /**
   * Component for the name step, returned by RegisterNameComponentBuilder.build with the name set
   * on the builder.
   */
  private static final class SignupUserDataSubcomponent implements NameLayout.Component {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final SignupUserDataSubcomponent self = this;

    private final RegistrationSubcomponent registrationComponent;

    private final NameLayout view;

    private final String userData;

    private SignupUserDataSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, RegistrationSubcomponent registrationComponent,
        NameLayout view, String userData) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.registrationComponent = registrationComponent;
      this.view = view;
      this.userData = userData;
    }

    /**
     * userData is the name passed to the builder's setName.
     */
    private NameFeature createUserDataInteractor() {
      return new NameFeature(registrationComponent.keyboardHelper, Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()), userData);
    }

    private SignupUserDataPresenter createPresenter() {
      return new SignupUserDataPresenter(view, createUserDataInteractor(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    private KeyboardController createNavigation() {
      return new KeyboardController(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.context()), DoubleCheck.lazy(activityComponent.binderProvider));
    }

    private NameLayout injectView(NameLayout instance) {
      SignupUserDataInjector.setPresenter(instance, createPresenter());
      SignupUserDataInjector.setRouter(instance, Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.router()));
      SignupUserDataInjector.setLifecycleOwner(instance, activityComponent.provideLifecycleOwner());
      SignupUserDataInjector.setView(instance, activityComponent.parentComponent);
      SignupUserDataInjector.setKeyboardController(instance, createNavigation());
      return instance;
    }

    @Override
    public void inject(NameLayout view) {
      injectView(view);
    }
  }

  /**
   * Component for the sign-up screen step. Name, email and the two flags are fixed at creation;
   * parentView is not kept.
   */
  private static final class SignUpScreenSubcomponent implements SignUpView3.Component {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final SignUpScreenSubcomponent self = this;

    private final RegistrationSubcomponent registrationComponent;

    private final SignUpView3 view;

    private final String name;

    private final String email;

    /**
     * Both flags are boxed Booleans and are passed on as given, so a null reaches the presenter
     * unchanged.
     */
    private final Boolean isValid;

    private final Boolean isSubscribed;

    private SignUpScreenSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, RegistrationSubcomponent registrationComponent,
        SignUpView3 view, ViewGroup parentView, String name, String email, Boolean isValid,
        Boolean isSubscribed) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.registrationComponent = registrationComponent;
      this.view = view;
      this.name = name;
      this.email = email;
      this.isValid = isValid;
      this.isSubscribed = isSubscribed;
    }

    private EmailValidator createRepository() {
      return new EmailValidator(Preconditions.checkNotNullFromComponent(daggerComponent.authModule.systemRepository()));
    }

    private SignUpScreenPresenter createPresenter() {
      // Email checks use a new EmailValidator per presenter, built on the auth module's system
      // repository.
      return new SignUpScreenPresenter(createRepository(), view, registrationComponent.keyboardHelper, activityComponent.provideUrlSpecRepository(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()), name, email, isValid, isSubscribed, Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()));
    }

    private KeyboardController createNavigation() {
      return new KeyboardController(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.context()), DoubleCheck.lazy(activityComponent.binderProvider));
    }

    private SignUpView3 injectView(SignUpView3 instance) {
      SignUpScreenInjector.setPresenter(instance, createPresenter());
      SignUpScreenInjector.setRouter(instance, Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.router()));
      SignUpScreenInjector.setLifecycleOwner(instance, activityComponent.provideLifecycleOwner());
      // A new FacebookLoginHelper per injection; none is shared between screens.
      SignUpScreenInjector.setFacebookLoginHelper(instance, new FacebookLoginHelper());
      SignUpScreenInjector.setView(instance, activityComponent.parentComponent);
      // Shares the registration's root view for banners, as the other steps do.
      SignUpScreenInjector.setMessageBanner(instance, registrationComponent.createViewHolder());
      SignUpScreenInjector.setKeyboardController(instance, createNavigation());
      return instance;
    }

    @Override
    public void inject(SignUpView3 view) {
      injectView(view);
    }
  }
}
