/*
 * Wires the object graph for the rewards screens. A builder collects eleven parent dependencies
 * and checks that each one is set, then produces a root component. The root holds one memoized
 * Retrofit and builds a new RewardsDataRepository, with its own API repositories and page seeds,
 * each time a use case asks for one. For each screen the root returns a new subcomponent builder.
 * The screen supplies its view, activity and arguments, and the subcomponent's inject() builds
 * presenters, view models and trackers and stores them on the activity through static injector
 * helpers. Nothing is created until build() and then inject() are called, in that order.
 */
package app.rewards.component;

import android.content.Context;
import android.view.ViewGroup;

import abtest.AbTestComponent;
import app.di2.FragmentManagerFactory;
import app.di2.GlideRequestManagerFactory;
import views.MessageBanner;
import base.BaseActivity;
import app.brand2.BrandDependencies;
import app.brands.search.BrandSearchStore;
import app.brands.search.BrandsView;
import brandsui.SuperLinkBrandsInjector;
import feature.breakdown.BreakdownDetailsViewModel;
import app.breakdown2.BreakdownSelectionFilter;
import rewards.breakdown.RewardsBreakdownStore;
import breakdownrewardsui.NewBreakdownRewardsInjector;
import breakdownui.BreakdownDetailsInjector;
import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory;
import com.zenrizo.clean.data.base.dependency.DatabaseComponent;
import com.zenrizo.clean.data.base.dependency.DomainEventsComponent;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.b21.feature.rewards.data.RewardsApiRepository;
import com.b21.feature.rewards.data.RewardsDataRepository;
import com.b21.feature.rewards.data.RewardsRestApi;
import com.b21.feature.rewards.presentation.breakdowndetail.BreakdownDetailView;
import com.b21.feature.rewards.presentation.breakdowndetail.BreakdownDetailsActivity;
import com.b21.feature.rewards.presentation.breakdowndetail.BreakdownDetailsPresenter;
import com.b21.feature.rewards.presentation.contact.ContactView;
import com.b21.feature.rewards.presentation.contact.RewardsContactActivity;
import com.b21.feature.rewards.presentation.contact.RewardsContactPresenter;
import com.b21.feature.rewards.presentation.info.PromotedRewardsInfoActivity;
import com.b21.feature.rewards.presentation.invoice.InvoiceAcceptedActivity;
import com.b21.feature.rewards.presentation.invoice.InvoiceActivity;
import com.b21.feature.rewards.presentation.invoice.InvoiceFeature;
import com.b21.feature.rewards.presentation.invoice.InvoicePresenter;
import com.b21.feature.rewards.presentation.invoice.InvoiceView;
import com.b21.feature.rewards.presentation.newform.NewRewardsFormActivity;
import com.b21.feature.rewards.presentation.newform.NewRewardsFormPresenter;
import com.b21.feature.rewards.presentation.rewards.promoted.brands.SuperLinkBrandsActivity;
import com.b21.feature.rewards.presentation.rewards.promoted.brands.SuperLinkBrandsPresenter;
import com.b21.feature.rewards.presentation.rewards.promoted.newbreakdownrewards.NewBreakdownRewardsActivity;
import com.b21.feature.rewards.presentation.rewards.promoted.newbreakdownrewards.NewBreakdownRewardsPresenter;
import com.b21.feature.rewards.presentation.rewards.promoted.newbreakdownrewards.NewBreakdownRewardsView;
import com.b21.feature.rewards.presentation.rewards.promoted.recentactivity.ZalneRelActivity;
import com.b21.feature.rewards.presentation.rewards.promoted.recentactivity.ZalneRelPresenter;
import com.b21.feature.rewards.presentation.rewards.promoted.recentactivity.RecentActivityView;
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.NewPromotedRewardsActivity;
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.NewPromotedRewardsPresenter;
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView;
import com.b21.feature.rewards.presentation.withdrawals.PreviousWithdrawalsActivity;
import com.b21.feature.rewards.presentation.withdrawals.WithdrawalsPresenter;
import com.b21.feature.rewards.presentation.withdrawals.WithdrawalsView;
import com.bumptech.glide.RequestManager;
import contactui.RewardsContactInjector;
import app.profiles.ContestType;
import app.di3.AppComponent;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import infoui.PromotedRewardsInfoInjector;
import app.di.invoice.InvoiceAcceptedInjector;
import app.di.invoice.InvoiceDownloader;
import app.di.invoice.InvoiceInjector;
import app.di.invoice.PdfPageRenderer;
import app.model.Page;
import app.model.RepositoryContainer;
import navigation.ProductDetailViewFactory;
import app.rewards.navigation.RewardsNavigator;
import app.network.NetworkProvider;
import app.rewards.billing.RewardsFormFeature;
import newformui.RewardsNewFormInjector;
import app.billing.RewardsNewFormView;
import rewards.RewardsViewModel;
import rewards.SuperLinksRewardsViewModel;
import promotedui.NewPromotedRewardsInjector;
import zalnerel.ZalneRelFeature;
import recentactivityui.ZalneRelInjector;
import app.payout.NewRewardsPerformance;
import app.payout.RewardsPerformance;
import app.payout.Withdrawal;
import ui.SnackbarHelper;
import app.rewards.model.RewardsStatus;
import org.threeten.bp.Instant;
import app.rewards.analytics.RewardsBreakdownTracker;
import app.rewards.analytics.RewardsContactUsTracker;
import app.rewards.analytics.RewardsFilterTracker;
import app.rewards.analytics.RewardsSectionTracker;
import app.rewards.analytics.RewardsSectionViewTracker;
import app.rewards.repository.AcceptBillUseCase;
import app.rewards.repository.BillingInformationUseCase;
import app.rewards.repository.CreateBillUseCase;
import app.rewards.repository.LastWithdrawalsTotalUseCase;
import app.rewards.repository.LastWithdrawalsUseCase;
import app.rewards.repository.NewRewardsByStatusUseCase;
import app.rewards.repository.NewRewardsSalesUseCase;
import app.rewards.repository.NewRewardsUseCase;
import app.rewards.repository.RewardsPerformanceUseCase;
import app.rewards.repository.RewardsSalesUseCase;
import app.rewards.repository.RewardsSummaryUseCase;
import invoice.download.InvoiceStore;
import withdrawalsui.PreviousWithdrawalsInjector;

import java.io.File;
import java.util.List;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Holds only the static factory method. The builder, the root and every subcomponent are private
 * nested classes, so callers reach them only through the RewardsActivityComponent interfaces and
 * their nested builder interfaces.
 */
public final class RewardsComponents {

  /**
   * Each call returns a new, empty builder. Two callers never share configuration, and each
   * build() yields an independent root with its own Retrofit.
   */
  public static RewardsActivityComponent.Builder builder() {
    return new RewardsComponentFactoryBuilder();
  }

  /**
   * Collects the parent components one setter at a time. Each setter rejects null at once through
   * Preconditions.checkNotNull. A null argument therefore fails at the setter, and a setter that
   * was never called fails at build(). Match setters by parameter type rather than name:
   * setImageComponent stores the AbTestComponent, setTrackingComponent stores the
   * RepositoryContainer and setParentComponent stores the RewardsBuilderProvider.
   */
  private static final class RewardsComponentFactoryBuilder implements RewardsActivityComponent.Builder {

    private CoreComponent coreComponent;
    private ApplicationComponent applicationComponent;
    /**
     * Two different AppComponent types are held. This field is the imported app.di3.AppComponent.
     * The next field is app.component.AppComponent, written fully qualified because the simple
     * name is already taken by the import.
     */
    private AppComponent diAppComponent;
    private app.component.AppComponent appComponent;
    private DatabaseComponent databaseComponent;
    private AbTestComponent abTestComponent;
    private BrandDependencies brandDependencies;
    private NetworkProvider networkProvider;
    private RewardsBuilderProvider rewardsBuilderProvider;
    private DomainEventsComponent domainEventsComponent;
    private RepositoryContainer repositoryContainer;

    /**
     * Stores the app.di3.AppComponent. The root keeps it as diAppComponent, and every tracker in
     * this file is built from its authService().
     */
    @Override
    public RewardsComponentFactoryBuilder setNetworkComponent(
        AppComponent diAppComponent) {
      this.diAppComponent = Preconditions.checkNotNull(diAppComponent);
      return this;
    }

    /**
     * Checks all eleven inputs before anything is constructed. checkBuilderRequirement throws
     * IllegalStateException naming the missing class, so when several are missing, the first one
     * in this check order is the one reported. The constructor call below lists its arguments in a
     * different order than these checks. Its parameters are positional and several share
     * interface-like roles, so a new dependency must be added in the same position in both the
     * call and the constructor.
     */
    @Override
    public RewardsActivityComponent build() {
      Preconditions.checkBuilderRequirement(networkProvider,
          NetworkProvider.class);
      Preconditions.checkBuilderRequirement(coreComponent,
          CoreComponent.class);
      Preconditions.checkBuilderRequirement(applicationComponent,
          ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(appComponent,
          app.component.AppComponent.class);
      Preconditions.checkBuilderRequirement(diAppComponent,
          AppComponent.class);
      Preconditions.checkBuilderRequirement(databaseComponent,
          DatabaseComponent.class);
      Preconditions.checkBuilderRequirement(abTestComponent,
          AbTestComponent.class);
      Preconditions.checkBuilderRequirement(rewardsBuilderProvider,
          RewardsBuilderProvider.class);
      Preconditions.checkBuilderRequirement(brandDependencies,
          BrandDependencies.class);
      Preconditions.checkBuilderRequirement(domainEventsComponent,
          DomainEventsComponent.class);
      Preconditions.checkBuilderRequirement(repositoryContainer,
          RepositoryContainer.class);
      return new RewardsComponentImpl(applicationComponent, coreComponent, networkProvider,
          appComponent, diAppComponent, databaseComponent, abTestComponent, rewardsBuilderProvider,
          brandDependencies, domainEventsComponent, repositoryContainer);
    }

    /**
     * with(...) is overloaded for five types: NetworkProvider, CoreComponent, BrandDependencies,
     * DomainEventsComponent and DatabaseComponent. Java picks the overload from the argument's
     * declared type, so the caller's static type decides which field is filled.
     */
    @Override
    public RewardsComponentFactoryBuilder with(NetworkProvider networkProvider) {
      // NetworkProvider is the source of the base URL, the authenticated OkHttpClient and the
      // Moshi used by each RewardsApiRepository. A null here would surface only later, so it is
      // rejected at once.
      this.networkProvider = Preconditions.checkNotNull(networkProvider);
      return this;
    }

    @Override
    public RewardsComponentFactoryBuilder with(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public RewardsComponentFactoryBuilder with(
        BrandDependencies brandDependencies) {
      this.brandDependencies = Preconditions.checkNotNull(brandDependencies);
      return this;
    }

    @Override
    public RewardsComponentFactoryBuilder with(DomainEventsComponent domainEventsComponent) {
      this.domainEventsComponent = Preconditions.checkNotNull(domainEventsComponent);
      return this;
    }

    @Override
    public RewardsComponentFactoryBuilder with(DatabaseComponent databaseComponent) {
      this.databaseComponent = Preconditions.checkNotNull(databaseComponent);
      return this;
    }

    /**
     * Takes ApplicationComponent, which is neither of the two AppComponent types. Its
     * mainScheduler() is handed to the stores, features and view models built in the subcomponents
     * below.
     */
    @Override
    public RewardsComponentFactoryBuilder setAppComponent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Stores app.component.AppComponent. The subcomponents read getSystemInfoReader(),
     * getUsernameFlow(), getProfileUseCase() and hasBillingInfo() from it.
     */
    @Override
    public RewardsComponentFactoryBuilder setBindingsComponent(
        app.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Stores the AbTestComponent. Its getNavigator() is read by the invoice-accepted and ZalneRel
     * graphs, and its getEvents() and getRemoteSource() by the promoted-rewards graph.
     */
    @Override
    public RewardsComponentFactoryBuilder setImageComponent(
        AbTestComponent abTestComponent) {
      this.abTestComponent = Preconditions.checkNotNull(abTestComponent);
      return this;
    }

    /**
     * The RewardsBuilderProvider is read in one place: the promoted-rewards info graph passes
     * getBuilder() to ProductDetailViewFactory.
     */
    @Override
    public RewardsComponentFactoryBuilder setParentComponent(
        RewardsBuilderProvider rewardsBuilderProvider) {
      this.rewardsBuilderProvider = Preconditions.checkNotNull(rewardsBuilderProvider);
      return this;
    }


    /**
     * setTrackingComponent takes the RepositoryContainer. build() refuses to run until it has been
     * set.
     */
    @Override
    public RewardsComponentFactoryBuilder setTrackingComponent(
        RepositoryContainer repositoryContainer) {
      this.repositoryContainer = Preconditions.checkNotNull(repositoryContainer);
      return this;
    }
  }

  /**
   * Root graph. The parent components are kept in fields so the nested static subcomponents can
   * reach them through their rewardsComponentImpl reference. The root also owns the provider chain
   * that yields the single Retrofit. Everything else, including RewardsDataRepository,
   * RewardsApiRepository and RewardsRestApi, is built anew on each request and never cached here.
   */
  private static final class RewardsComponentImpl implements RewardsActivityComponent {

    private final AbTestComponent abTestComponent;

    private final NetworkProvider networkProvider;

    private final app.component.AppComponent appComponent;

    private final ApplicationComponent applicationComponent;

    private final CoreComponent coreComponent;

    private final AppComponent diAppComponent;

    private final RewardsBuilderProvider rewardsBuilderProvider;

    private final BrandDependencies brandDependencies;

    /**
     * Alias of this, passed to every subcomponent builder. The nested classes are static, so they
     * need an explicit reference to read the parent's fields and call rewardsDataRepository().
     */
    private final RewardsComponentImpl rewardsComponentImpl = this;

    /**
     * This provider is not memoized itself. Each get() asks networkProvider for the URL again.
     */
    private Provider<String> apiBaseUrlProvider;

    /**
     * SingleCheck caches the first Moshi it produces but takes no lock. Concurrent first calls
     * could each create one; after that, one instance is reused.
     */
    private Provider<com.squareup.moshi.Moshi> moshiProvider;

    private Provider<OkHttpClient> authOkHttpClientProvider;

    /**
     * DoubleCheck memoizes with locking, so every rewardsRestApi() call, from any subcomponent,
     * uses the same Retrofit for as long as this root lives.
     */
    private Provider<Retrofit> retrofitProvider;

    /**
     * Parameter names differ from the field names they fill: bindingsComponentParam becomes
     * appComponent, networkComponentParam becomes diAppComponent and imageComponentParam becomes
     * abTestComponent. All fields are assigned before initialize() runs.
     */
    private RewardsComponentImpl(ApplicationComponent applicationComponentParam,
                                 CoreComponent coreComponentParam,
                                 NetworkProvider networkProviderParam,
                                 app.component.AppComponent bindingsComponentParam,
                                 AppComponent networkComponentParam,
                                 DatabaseComponent databaseComponentParam,
                                 AbTestComponent imageComponentParam,
                                 RewardsBuilderProvider rewardsBuilderProviderParam,
                                 BrandDependencies brandDependenciesParam,
                                 DomainEventsComponent domainEventsComponentParam,
                                 RepositoryContainer repositoryContainerParam) {

      this.appComponent = bindingsComponentParam;
      this.networkProvider = networkProviderParam;
      this.applicationComponent = applicationComponentParam;
      this.coreComponent = coreComponentParam;
      this.diAppComponent = networkComponentParam;
      this.abTestComponent = imageComponentParam;
      this.rewardsBuilderProvider = rewardsBuilderProviderParam;
      this.brandDependencies = brandDependenciesParam;
      // Must finish before any get*Builder() result is used. rewardsRestApi() dereferences
      // retrofitProvider, which is null until initialize() assigns it.
      initialize(applicationComponentParam, coreComponentParam, networkProviderParam,
          bindingsComponentParam, networkComponentParam, databaseComponentParam,
          imageComponentParam, rewardsBuilderProviderParam, brandDependenciesParam,
          domainEventsComponentParam, repositoryContainerParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationComponent applicationComponentParam,
                            final CoreComponent coreComponentParam,
                            final NetworkProvider networkProviderParam,
                            final app.component.AppComponent bindingsComponentParam,
                            final AppComponent networkComponentParam,
                            final DatabaseComponent databaseComponentParam,
                            final AbTestComponent imageComponentParam,
                            final RewardsBuilderProvider rewardsBuilderProviderParam,
                            final BrandDependencies brandDependenciesParam,
                            final DomainEventsComponent domainEventsComponentParam,
                            final RepositoryContainer repositoryContainerParam) {
      // Defers the URL lookup to get(). If networkProvider returns a null URL, the
      // NullPointerException is raised at that later get(), not during construction.
      this.apiBaseUrlProvider = new ApiBaseUrlProvider(networkProviderParam);
      // MoshiFactory.create() needs no input. SingleCheck wraps it so the Retrofit factory
      // receives the same Moshi whenever it asks again.
      this.moshiProvider = SingleCheck.provider(MoshiFactory.create());
      this.authOkHttpClientProvider = new AuthOkHttpClientProvider(networkProviderParam);
      // Order matters here. The three input providers are assigned on the lines above, and this
      // factory captures their current values when it is created. Creating retrofitProvider first
      // would hand it null providers and fail on first use.
      this.retrofitProvider = DoubleCheck.provider(RewardsRepositoryFactory.create(apiBaseUrlProvider, moshiProvider, authOkHttpClientProvider));
    }

    /**
     * Built new on every call, over a new RewardsRestApi that shares the single Retrofit. The
     * Moshi passed here comes directly from networkProvider.moshi(), not from moshiProvider, which
     * is used only to build the Retrofit. A null Moshi from the provider throws
     * NullPointerException at this call.
     */
    private RewardsApiRepository rewardsApiRepository() {
      return new RewardsApiRepository(rewardsRestApi(), Preconditions.checkNotNullFromComponent(networkProvider.moshi()));
    }

    /**
     * Nothing is cached here. Each call asks RewardsRestApiFactory for an API over the memoized
     * Retrofit, so the cost per call is the factory's, not a new HTTP stack.
     */
    private RewardsRestApi rewardsRestApi() {
      return RewardsRestApiFactory.provideRewardsRestApi(retrofitProvider.get());
    }

    /**
     * Each get*Builder() method returns a new builder bound to this root. Every screen instance
     * therefore gets its own subcomponent, while all of them share this root's parents and
     * Retrofit.
     */
    @Override
    public SuperLinkBrandsActivity.Injector.Builder getSuperLinkBrandsBuilder() {
      return new SuperLinkBrandsSubcomponent.SuperLinkBrandsSubcomponentBuilder(rewardsComponentImpl);
    }

    @Override
    public PreviousWithdrawalsActivity.Component.Builder getPreviousWithdrawalsBuilder() {
      return new PreviousWithdrawalsSubcomponent.PreviousWithdrawalsSubcomponentBuilder(rewardsComponentImpl);
    }

    @Override
    public NewRewardsFormActivity.Injector.Builder getNewRewardsFormBuilder() {
      return new NewRewardsFormSubcomponent.NewRewardsFormSubcomponentBuilder(rewardsComponentImpl);
    }

    @Override
    public RewardsContactActivity.ContactComponent.Builder getRewardsContactBuilder() {
      return new RewardsContactSubcomponent.RewardsContactSubcomponentBuilder(rewardsComponentImpl);
    }

    @Override
    public InvoiceActivity.Component.Builder getInvoiceBuilder() {
      return new InvoiceSubcomponent.InvoiceSubcomponentBuilder(rewardsComponentImpl);
    }

    @Override
    public PromotedRewardsInfoActivity.Component.Builder getPromotedRewardsInfoBuilder() {
      return new PromotedRewardsInfoSubcomponent.PromotedRewardsInfoSubcomponentBuilder(rewardsComponentImpl);
    }

    @Override
    public NewPromotedRewardsActivity.Component.Builder getNewPromotedRewardsBuilder() {
      return new NewPromotedRewardsSubcomponent.NewPromotedRewardsSubcomponentBuilder(rewardsComponentImpl);
    }

    @Override
    public NewBreakdownRewardsActivity.Component.Builder getNewBreakdownRewardsBuilder() {
      return new NewBreakdownRewardsSubcomponent.NewBreakdownRewardsSubcomponentBuilder(rewardsComponentImpl);
    }

    @Override
    public ZalneRelActivity.Component.Builder getZalneRelBuilder() {
      return new ZalneRelSubcomponent.ZalneRelSubcomponentBuilder(rewardsComponentImpl);
    }

    @Override
    public BreakdownDetailsActivity.Component.Builder getBreakdownDetailsBuilder() {
      return new BreakdownDetailsSubcomponent.BreakdownDetailsSubcomponentBuilder(rewardsComponentImpl);
    }

    @Override
    public InvoiceAcceptedActivity.Component.Builder getInvoiceAcceptedBuilder() {
      return new InvoiceAcceptedSubcomponent.InvoiceAcceptedSubcomponentBuilder(rewardsComponentImpl);
    }

    /**
     * Adapts networkProvider.apiBaseUrl() into a Provider so the lookup happens at get() time.
     * checkNotNullFromComponent turns a null from the parent into a NullPointerException with a
     * component message, so null never reaches the Retrofit factory.
     */
    private static final class ApiBaseUrlProvider implements Provider<String> {

      private final NetworkProvider networkProvider;

      ApiBaseUrlProvider(NetworkProvider networkProvider) {
        this.networkProvider = networkProvider;
      }

      @Override
      public String get() {
        return Preconditions.checkNotNullFromComponent(networkProvider.apiBaseUrl());
      }
    }

    /**
     * Uses the same lazy, null-checked lookup as ApiBaseUrlProvider, here for the client returned
     * by authOkHttpClient().
     */
    private static final class AuthOkHttpClientProvider implements Provider<OkHttpClient> {

      private final NetworkProvider networkProvider;

      AuthOkHttpClientProvider(NetworkProvider networkProvider) {
        this.networkProvider = networkProvider;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(networkProvider.authOkHttpClient());
      }
    }

    /**
     * Each call builds a complete, independent repository: five new page-list factories, the
     * objects from the cache factories, five page seeds, a new ExceptionLogger and a new
     * ExpirationTimer.Factory. One call creates six RewardsApiRepository instances, one passed
     * directly and one inside each seed. Every use case below calls this method itself, so two use
     * cases on one screen get separate repositories. They share cached state only if the cache
     * factories return shared objects.
     */
    private RewardsDataRepository rewardsDataRepository() {
      // Arguments are positional. Three seeds share the type Page<List<RewardsPerformance>>
      // (rewardsPagesSeed, superLinksPagesSeed and recentActivityPagesSeed), so swapping any two
      // of them still compiles. Keep each seed at the position shown, next to its cache argument.
      return new RewardsDataRepository(rewardsApiRepository(), new ObservableEitherPageListFactory<>(), new ObservableEitherPageListFactory<>(), new ObservableEitherPageListFactory<>(), new ObservableEitherPageListFactory<>(), new ObservableEitherPageListFactory<>(), RewardsCategoryCacheFactory.provideCategoryCache(), rewardsPagesSeed(), RewardsCacheFactory.provideRewardsCache(), superLinksPagesSeed(), RewardsListCacheFactory.provideListCache(), RewardsCacheListFactory.provideCacheList(), recentActivityPagesSeed(), RewardsTagCacheFactory.provideTagCache(), promotedRewardsPagesSeed(), RewardsGroupCacheFactory.provideGroupCache(), invoicesPagesSeed(), new ExceptionLogger(), new ExpirationTimer.Factory());
    }

    /**
     * Each page seed wraps a new RewardsApiRepository and a new ExceptionLogger. The factory
     * behind each method does not follow its name: promotedRewardsPagesSeed comes from the tag
     * factory, rewardsPagesSeed from the category factory, superLinksPagesSeed from the rewards
     * factory, recentActivityPagesSeed from the list factory and invoicesPagesSeed from the group
     * factory.
     */
    private EitherPagesSeed<Throwable, Page<List<NewRewardsPerformance>>> promotedRewardsPagesSeed() {
      return RewardsTagPagesSeedFactory.provideTagPagesSeed(rewardsApiRepository(), new ExceptionLogger());
    }

    private EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>> rewardsPagesSeed() {
      return RewardsCategoryPagesSeedFactory.provideCategoryPagesSeed(rewardsApiRepository(), new ExceptionLogger());
    }

    private EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>> superLinksPagesSeed() {
      return RewardsPagesSeedFactory.provideRewardsPagesSeed(rewardsApiRepository(), new ExceptionLogger());
    }

    private EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>> recentActivityPagesSeed() {
      return RewardsListPagesSeedFactory.provideListPagesSeed(rewardsApiRepository(), new ExceptionLogger());
    }

    /**
     * Its Withdrawal page type appears in no other seed, so placing this argument at the wrong
     * position in the repository constructor fails to compile.
     */
    private EitherPagesSeed<Throwable, Page<List<Withdrawal>>> invoicesPagesSeed() {
      return RewardsGroupPagesSeedFactory.provideGroupPagesSeed(rewardsApiRepository(), new ExceptionLogger());
    }

    /**
     * Graph for SuperLinkBrandsActivity. The builder requires an activity and a BrandsView.
     * inject() then sets a presenter over a BrandSearchStore, plus a Glide RequestManager, on the
     * activity. This graph reads brandDependencies and the schedulers and never calls
     * rewardsDataRepository().
     */
    private static final class SuperLinkBrandsSubcomponent implements SuperLinkBrandsActivity.Injector {

      private final RewardsComponentImpl rewardsComponentImpl;

      private final SuperLinkBrandsSubcomponent superLinkBrandsSubcomponentImpl = this;

      private final BrandsView brandsView;

      /**
       * Wraps the given activity as a Provider for the Glide factory. InstanceFactory.create
       * rejects a null instance, though the builder has already checked for null.
       */
      private Provider<AppCompatActivity> activityProvider;

      /**
       * SingleCheck keeps one RequestManager per subcomponent. Calling inject() again builds a new
       * presenter but reuses this RequestManager.
       */
      private Provider<RequestManager> requestManagerProvider;

      private SuperLinkBrandsSubcomponent(RewardsComponentImpl rewardsComponentImpl,
          AppCompatActivity activityParam, BrandsView brandsViewParam) {
        this.rewardsComponentImpl = rewardsComponentImpl;
        this.brandsView = brandsViewParam;
        initialize(activityParam, brandsViewParam);

      }


      @SuppressWarnings("unchecked")
      private void initialize(final AppCompatActivity activityParam, final BrandsView brandsViewParam) {
        this.activityProvider = InstanceFactory.create(activityParam);
        // The raw Provider cast lets the typed activity provider pass to
        // GlideRequestManagerFactory.create. It is the unchecked conversion the annotation above
        // suppresses.
        this.requestManagerProvider = SingleCheck.provider(GlideRequestManagerFactory.create((Provider) activityProvider));
      }

      @Override
      public void inject(SuperLinkBrandsActivity superLinkBrandsActivity) {
        injectSuperLinkBrands(superLinkBrandsActivity);
      }

      /**
       * The presenter is set first, then the cached RequestManager. Both are stored through static
       * SuperLinkBrandsInjector helpers, and the same instance is returned unchanged.
       */
      private SuperLinkBrandsActivity injectSuperLinkBrands(
          SuperLinkBrandsActivity instance) {
        SuperLinkBrandsInjector.setPresenter(instance,
            superLinkBrandsPresenter());
        SuperLinkBrandsInjector.setRequestManager(instance,
            requestManagerProvider.get());
        return instance;
      }

      /**
       * Builds a new presenter over the BrandsView kept from the builder and a new store.
       */
      private SuperLinkBrandsPresenter superLinkBrandsPresenter() {
        return new SuperLinkBrandsPresenter(
            this.brandsView, brandSearchStore());
      }

      /**
       * Takes the brand cache provider and two schedulers, both from methods named
       * mainScheduler(): first from applicationComponent, then from coreComponent. The constructor
       * is positional and both arguments likely share a type, so their order decides which role
       * each scheduler plays in the store. Any of the three lookups throws NullPointerException at
       * inject() if the parent returns null.
       */
      private BrandSearchStore brandSearchStore() {
        return new BrandSearchStore(
            Preconditions.checkNotNullFromComponent(rewardsComponentImpl.brandDependencies.getCacheProvider()),
            Preconditions.checkNotNullFromComponent(rewardsComponentImpl.applicationComponent.mainScheduler()),
            Preconditions.checkNotNullFromComponent(rewardsComponentImpl.coreComponent.mainScheduler()));
      }

      /**
       * Both setters reject null. build() throws IllegalStateException naming AppCompatActivity or
       * BrandsView if either setter was never called.
       */
      private static final class SuperLinkBrandsSubcomponentBuilder implements SuperLinkBrandsActivity.Injector.Builder {

        private final RewardsComponentImpl rewardsComponentImpl;

        private AppCompatActivity activity;

        private BrandsView view;

        private SuperLinkBrandsSubcomponentBuilder(RewardsComponentImpl rewardsComponentImpl) {
          this.rewardsComponentImpl = rewardsComponentImpl;
        }


        @Override
        public SuperLinkBrandsSubcomponentBuilder activity(AppCompatActivity activity) {
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        @Override
        public SuperLinkBrandsSubcomponentBuilder view(BrandsView view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public SuperLinkBrandsActivity.Injector build() {
          Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
          Preconditions.checkBuilderRequirement(view, BrandsView.class);
          return new SuperLinkBrandsSubcomponent(rewardsComponentImpl, activity, view);
        }
      }
    }

    /**
     * Graph for the new rewards form. The presenter receives the view, a RewardsFormFeature and a
     * RewardsNavigator. The activity also gets a FragmentManager, and setPhotoUploader receives
     * the value of appComponent.getSystemInfoReader(). The activity is kept in a field because
     * both the FragmentManager and the navigator are built from it during inject().
     */
    private static final class NewRewardsFormSubcomponent implements NewRewardsFormActivity.Injector {

      private final RewardsComponentImpl rewardsComponentImpl;

      private final NewRewardsFormSubcomponent newRewardsFormSubcomponentImpl = this;

      private final BaseActivity activity;

      private final RewardsNewFormView view;

      private NewRewardsFormSubcomponent(RewardsComponentImpl rewardsComponentImpl,
          BaseActivity activityParam, RewardsNewFormView viewParam) {
        this.rewardsComponentImpl = rewardsComponentImpl;
        this.activity = activityParam;
        this.view = viewParam;

      }

      @Override
      public void inject(NewRewardsFormActivity newRewardsFormActivity) {
        injectNewRewardsForm(newRewardsFormActivity);
      }

      /**
       * Three values are set on the activity, each built new per inject(). A null system info
       * reader from the parent throws NullPointerException before the method returns.
       */
      private NewRewardsFormActivity injectNewRewardsForm(NewRewardsFormActivity instance) {
        RewardsNewFormInjector.setFragmentManager(instance, rewardsFormRouter());
        RewardsNewFormInjector.setPresenter(instance, newRewardsFormPresenter());
        RewardsNewFormInjector.setPhotoUploader(instance, Preconditions.checkNotNullFromComponent(rewardsComponentImpl.appComponent.getSystemInfoReader()));
        return instance;
      }

      /**
       * Returns the FragmentManager that FragmentManagerFactory derives from the stored activity.
       * This is the value setFragmentManager receives.
       */
      private FragmentManager rewardsFormRouter() {
        return FragmentManagerFactory.provideFragmentManager(activity);
      }

      /**
       * The presenter's arguments are the view, the feature and the navigator, in that order. Each
       * call builds all three anew.
       */
      private NewRewardsFormPresenter newRewardsFormPresenter() {
        return new NewRewardsFormPresenter(
            view, rewardsFormPresenterDeps(), rewardsFormHelper());
      }

      /**
       * Returns an AcceptBillUseCase, while rewardsFormCreator() returns a
       * BillingInformationUseCase. Each builds its own RewardsDataRepository, so the two use cases
       * inside one RewardsFormFeature do not share a repository instance.
       */
      private AcceptBillUseCase newRewardsFormViewModel() {
        return new AcceptBillUseCase(rewardsComponentImpl.rewardsDataRepository());
      }

      private BillingInformationUseCase rewardsFormCreator() {
        return new BillingInformationUseCase(rewardsComponentImpl.rewardsDataRepository());
      }

      /**
       * The positional order is the billing-information use case, the accept-bill use case, then
       * the application main scheduler. The two use cases have different types, so swapping them
       * fails to compile.
       */
      private RewardsFormFeature rewardsFormPresenterDeps() {
        return new RewardsFormFeature(
            rewardsFormCreator(), newRewardsFormViewModel(), Preconditions.checkNotNullFromComponent(rewardsComponentImpl.applicationComponent.mainScheduler()));
      }

      /**
       * Pairs the activity with coreComponent.versionName(). A null version name throws
       * NullPointerException here, during inject().
       */
      private RewardsNavigator rewardsFormHelper() {
        return new RewardsNavigator(
            this.activity, Preconditions.checkNotNullFromComponent(rewardsComponentImpl.coreComponent.versionName()));
      }

      /**
       * Both inputs are mandatory. A missing one is reported by class name, BaseActivity or
       * RewardsNewFormView, when build() runs.
       */
      private static final class NewRewardsFormSubcomponentBuilder implements NewRewardsFormActivity.Injector.Builder {

        private final RewardsComponentImpl rewardsComponentImpl;

        private BaseActivity activity;

        private RewardsNewFormView view;

        private NewRewardsFormSubcomponentBuilder(RewardsComponentImpl rewardsComponentImpl) {
          this.rewardsComponentImpl = rewardsComponentImpl;
        }


        @Override
        public NewRewardsFormSubcomponentBuilder activity(BaseActivity activity) {
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        @Override
        public NewRewardsFormSubcomponentBuilder view(RewardsNewFormView view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public NewRewardsFormActivity.Injector build() {
          Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
          Preconditions.checkBuilderRequirement(view, RewardsNewFormView.class);
          return new NewRewardsFormSubcomponent(rewardsComponentImpl, activity, view);
        }
      }
    }

    /**
     * Graph for the previous-withdrawals list. inject() sets only the presenter. The rest of the
     * graph lives inside that presenter: an InvoiceStore holding two use cases, an
     * InvoiceDownloader and the scheduler, plus a SnackbarHelper. The Context, activity and
     * download folder from the builder are kept in fields because these factory methods read them
     * at inject() time.
     */
    private static final class PreviousWithdrawalsSubcomponent implements PreviousWithdrawalsActivity.Component {

      private final RewardsComponentImpl rewardsComponentImpl;

      private final PreviousWithdrawalsSubcomponent previousWithdrawalsSubcomponentImpl = this;

      private final WithdrawalsView withdrawalsView;

      private final File downloadFolder;

      private final Context context;

      private final BaseActivity baseActivity;

      private PreviousWithdrawalsSubcomponent(RewardsComponentImpl rewardsComponentImpl,
          WithdrawalsView withdrawalsViewParam, Context contextParam,
          BaseActivity baseActivityParam, File downloadFolderParam) {
        this.rewardsComponentImpl = rewardsComponentImpl;
        this.withdrawalsView = withdrawalsViewParam;
        this.context = contextParam;
        this.downloadFolder = downloadFolderParam;
        this.baseActivity = baseActivityParam;

      }

      @Override
      public void inject(PreviousWithdrawalsActivity previousWithdrawalsActivity) {
        injectPreviousWithdrawals(previousWithdrawalsActivity);
      }

      private PreviousWithdrawalsActivity injectPreviousWithdrawals(
          PreviousWithdrawalsActivity instance) {
        // Each inject() builds a new presenter and, with it, a new store, new use cases and new
        // repositories.
        PreviousWithdrawalsInjector.setPresenter(instance, withdrawalsPresenter());
        return instance;
      }

      /**
       * The list use case and the total use case each build their own repository through the
       * parent, so the list and the total come from separate RewardsDataRepository instances.
       */
      private LastWithdrawalsUseCase lastWithdrawalsUseCase() {
        return new LastWithdrawalsUseCase(rewardsComponentImpl.rewardsDataRepository());
      }

      private LastWithdrawalsTotalUseCase lastWithdrawalsTotalUseCase() {
        return new LastWithdrawalsTotalUseCase(rewardsComponentImpl.rewardsDataRepository());
      }

      /**
       * Returns the InvoiceDownloader. The same download folder goes both to it and to the
       * PdfPageRenderer it receives, so the two work against one folder.
       */
      private InvoiceDownloader withdrawalsRouter() {
        return new InvoiceDownloader(
            this.context, pdfPageRenderer(), this.downloadFolder);
      }

      /**
       * The snackbar is hosted by the BaseActivity given to setActivity. The Context given to
       * withContext is used only by the downloader.
       */
      private SnackbarHelper snackbarHelper() {
        return new SnackbarHelper(this.baseActivity);
      }

      private WithdrawalsPresenter withdrawalsPresenter() {
        return new WithdrawalsPresenter(
            withdrawalsView, invoiceStore(), snackbarHelper());
      }

      /**
       * Builds a new renderer on each call, so every downloader built in withdrawalsRouter() gets
       * its own renderer.
       */
      private PdfPageRenderer pdfPageRenderer() {
        return new PdfPageRenderer(this.downloadFolder);
      }

      /**
       * InvoiceStore takes the list use case before the total use case. The two are different
       * types, so a swapped pair fails to compile.
       */
      private InvoiceStore invoiceStore() {
        return new InvoiceStore(
            lastWithdrawalsUseCase(), lastWithdrawalsTotalUseCase(), withdrawalsRouter(), Preconditions.checkNotNullFromComponent(rewardsComponentImpl.applicationComponent.mainScheduler()));
      }

      /**
       * Four inputs, all mandatory. The constructor takes them in the order view, context,
       * activity, folder, which differs from the order of the fields here, and build() passes them
       * in constructor order.
       */
      private static final class PreviousWithdrawalsSubcomponentBuilder implements PreviousWithdrawalsActivity.Component.Builder {

        private final RewardsComponentImpl rewardsComponentImpl;

        private WithdrawalsView view;

        private BaseActivity activity;

        private File downloadFolder;

        private Context context;

        private PreviousWithdrawalsSubcomponentBuilder(RewardsComponentImpl rewardsComponentImpl) {
          this.rewardsComponentImpl = rewardsComponentImpl;
        }


        @Override
        public PreviousWithdrawalsSubcomponentBuilder setActivity(BaseActivity activity) {
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        @Override
        public PreviousWithdrawalsSubcomponentBuilder setDownloadFolder(File downloadFolder) {
          this.downloadFolder = Preconditions.checkNotNull(downloadFolder);
          return this;
        }

        @Override
        public PreviousWithdrawalsSubcomponentBuilder withContext(Context context) {
          this.context = Preconditions.checkNotNull(context);
          return this;
        }

        @Override
        public PreviousWithdrawalsSubcomponentBuilder setView(WithdrawalsView view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        /**
         * Checks view, context, activity and folder, in that order. The first missing one is the
         * one named in the IllegalStateException.
         */
        @Override
        public PreviousWithdrawalsActivity.Component build() {
          Preconditions.checkBuilderRequirement(view, WithdrawalsView.class);
          Preconditions.checkBuilderRequirement(context, Context.class);
          Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
          Preconditions.checkBuilderRequirement(downloadFolder, File.class);
          return new PreviousWithdrawalsSubcomponent(rewardsComponentImpl, view, context, activity, downloadFolder);
        }
      }
    }

    /**
     * Graph for the rewards contact screen. Its presenter gets the view, the username flow from
     * appComponent, a navigator over the AppCompatActivity and a contact-us tracker. It uses no
     * repository, no scheduler and no RequestManager.
     */
    private static final class RewardsContactSubcomponent implements RewardsContactActivity.ContactComponent {

      private final RewardsComponentImpl rewardsComponentImpl;

      private final RewardsContactSubcomponent rewardsContactSubcomponentImpl = this;

      private final ContactView contactView;

      private final AppCompatActivity baseActivity;

      private RewardsContactSubcomponent(RewardsComponentImpl rewardsComponentImpl,
          ContactView contactViewParam, AppCompatActivity baseActivityParam) {
        this.rewardsComponentImpl = rewardsComponentImpl;
        this.contactView = contactViewParam;
        this.baseActivity = baseActivityParam;

      }

      @Override
      public void inject(RewardsContactActivity rewardsContactActivity) {
        injectRewardsContact(rewardsContactActivity);
      }

      private RewardsContactActivity injectRewardsContact(RewardsContactActivity instance) {
        RewardsContactInjector.setPresenter(instance, rewardsContactPresenter());
        return instance;
      }

      /**
       * getUsernameFlow() is null-checked at inject() time. If the parent returns null,
       * NullPointerException is thrown before the presenter exists.
       */
      private RewardsContactPresenter rewardsContactPresenter() {
        return new RewardsContactPresenter(
            contactView, Preconditions.checkNotNullFromComponent(rewardsComponentImpl.appComponent.getUsernameFlow()), rewardsNavigator(), rewardsContactUsTracker());
      }

      /**
       * Passes the AppCompatActivity from the builder to RewardsNavigator. The other graphs pass a
       * BaseActivity to this same constructor.
       */
      private RewardsNavigator rewardsNavigator() {
        return new RewardsNavigator(
            this.baseActivity, Preconditions.checkNotNullFromComponent(rewardsComponentImpl.coreComponent.versionName()));
      }

      /**
       * Built from diAppComponent.authService(), the same source used by every tracker in this
       * file.
       */
      private RewardsContactUsTracker rewardsContactUsTracker() {
        return new RewardsContactUsTracker(Preconditions.checkNotNullFromComponent(rewardsComponentImpl.diAppComponent.authService()));
      }

      private static final class RewardsContactSubcomponentBuilder implements RewardsContactActivity.ContactComponent.Builder {

        private final RewardsComponentImpl rewardsComponentImpl;

        private ContactView view;

        private AppCompatActivity activity;

        private RewardsContactSubcomponentBuilder(RewardsComponentImpl rewardsComponentImpl) {
          this.rewardsComponentImpl = rewardsComponentImpl;
        }


        /**
         * The activity and the view are both required. build() checks the view first, then the
         * activity.
         */
        @Override
        public RewardsContactSubcomponentBuilder setActivity(AppCompatActivity activity) {
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        @Override
        public RewardsContactSubcomponentBuilder setView(ContactView view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public RewardsContactActivity.ContactComponent build() {
          Preconditions.checkBuilderRequirement(view, ContactView.class);
          Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
          return new RewardsContactSubcomponent(rewardsComponentImpl, view, activity);
        }
      }
    }

    /**
     * Graph for creating and accepting an invoice. InvoiceFeature combines the create-bill and
     * accept-bill use cases, a downloader, a navigator and the main scheduler. The presenter
     * receives that feature and a navigator of its own.
     */
    private static final class InvoiceSubcomponent implements InvoiceActivity.Component {

      private final RewardsComponentImpl rewardsComponentImpl;

      private final InvoiceSubcomponent invoiceSubcomponentImpl = this;

      private final InvoiceView invoiceView;

      private final File downloadFolder;

      private final Context context;

      private final BaseActivity baseActivity;

      private InvoiceSubcomponent(RewardsComponentImpl rewardsComponentImpl,
          InvoiceView invoiceViewParam, Context contextParam, BaseActivity baseActivityParam,
          File downloadFolderParam) {
        this.rewardsComponentImpl = rewardsComponentImpl;
        this.invoiceView = invoiceViewParam;
        this.context = contextParam;
        this.downloadFolder = downloadFolderParam;
        this.baseActivity = baseActivityParam;

      }

      @Override
      public void inject(InvoiceActivity invoiceActivity) {
        injectInvoice(invoiceActivity);
      }

      private InvoiceActivity injectInvoice(InvoiceActivity instance) {
        InvoiceInjector.setPresenter(instance, invoicePresenter());
        return instance;
      }

      /**
       * The create-bill and accept-bill use cases each build their own RewardsDataRepository, so
       * their requests go through separate repository instances.
       */
      private CreateBillUseCase createBillUseCase() {
        return new CreateBillUseCase(rewardsComponentImpl.rewardsDataRepository());
      }

      private AcceptBillUseCase acceptBillUseCase() {
        return new AcceptBillUseCase(rewardsComponentImpl.rewardsDataRepository());
      }

      /**
       * Uses the same downloader wiring as the withdrawals graph: the context, a new
       * PdfPageRenderer and the download folder, with one folder passed to both.
       */
      private InvoiceDownloader invoiceDownloader() {
        return new InvoiceDownloader(
            this.context, pdfPageRenderer(), this.downloadFolder);
      }

      /**
       * invoiceNavigator() runs twice per inject(): once here and once in invoicePresenter(). The
       * feature and the presenter therefore hold two separate RewardsNavigator instances over the
       * same activity.
       */
      private InvoiceFeature invoiceFeature() {
        return new InvoiceFeature(createBillUseCase(), acceptBillUseCase(), invoiceDownloader(), invoiceNavigator(), Preconditions.checkNotNullFromComponent(rewardsComponentImpl.applicationComponent.mainScheduler()));
      }

      private InvoicePresenter invoicePresenter() {
        return new InvoicePresenter(invoiceView, invoiceFeature(), invoiceNavigator());
      }

      private PdfPageRenderer pdfPageRenderer() {
        return new PdfPageRenderer(this.downloadFolder);
      }

      private RewardsNavigator invoiceNavigator() {
        return new RewardsNavigator(
            this.baseActivity, Preconditions.checkNotNullFromComponent(rewardsComponentImpl.coreComponent.versionName()));
      }

      /**
       * Mirrors the withdrawals builder. All four inputs are required, and build() passes them in
       * the constructor's order: view, context, activity, folder.
       */
      private static final class InvoiceSubcomponentBuilder implements InvoiceActivity.Component.Builder {

        private final RewardsComponentImpl rewardsComponentImpl;

        private InvoiceView view;

        private BaseActivity activity;

        private File downloadFolder;

        private Context context;

        private InvoiceSubcomponentBuilder(RewardsComponentImpl rewardsComponentImpl) {
          this.rewardsComponentImpl = rewardsComponentImpl;
        }


        @Override
        public InvoiceSubcomponentBuilder setActivity(BaseActivity activity) {
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        @Override
        public InvoiceSubcomponentBuilder setDownloadFolder(File downloadFolder) {
          this.downloadFolder = Preconditions.checkNotNull(downloadFolder);
          return this;
        }

        @Override
        public InvoiceSubcomponentBuilder withContext(Context context) {
          this.context = Preconditions.checkNotNull(context);
          return this;
        }

        @Override
        public InvoiceSubcomponentBuilder setView(InvoiceView view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public InvoiceActivity.Component build() {
          Preconditions.checkBuilderRequirement(view, InvoiceView.class);
          Preconditions.checkBuilderRequirement(context, Context.class);
          Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
          Preconditions.checkBuilderRequirement(downloadFolder, File.class);
          return new InvoiceSubcomponent(rewardsComponentImpl, view, context, activity, downloadFolder);
        }
      }
    }

    /**
     * Graph for the invoice-accepted screen. It needs no screen inputs, so its builder has no
     * setters and its build() has no requirement to fail. inject() passes the value of
     * abTestComponent.getNavigator() to the activity through setViewModel. A null from the parent
     * throws NullPointerException there.
     */
    private static final class InvoiceAcceptedSubcomponent implements InvoiceAcceptedActivity.Component {

      private final RewardsComponentImpl rewardsComponentImpl;

      private final InvoiceAcceptedSubcomponent invoiceAcceptedSubcomponentImpl = this;

      private InvoiceAcceptedSubcomponent(RewardsComponentImpl rewardsComponentImpl) {
        this.rewardsComponentImpl = rewardsComponentImpl;

      }

      @Override
      public void inject(InvoiceAcceptedActivity invoiceAcceptedActivity) {
        injectInvoiceAccepted(invoiceAcceptedActivity);
      }

      private InvoiceAcceptedActivity injectInvoiceAccepted(InvoiceAcceptedActivity instance) {
        InvoiceAcceptedInjector.setViewModel(instance, Preconditions.checkNotNullFromComponent(rewardsComponentImpl.abTestComponent.getNavigator()));
        return instance;
      }

      private static final class InvoiceAcceptedSubcomponentBuilder implements InvoiceAcceptedActivity.Component.Builder {

        private final RewardsComponentImpl rewardsComponentImpl;

        private InvoiceAcceptedSubcomponentBuilder(RewardsComponentImpl rewardsComponentImpl) {
          this.rewardsComponentImpl = rewardsComponentImpl;
        }


        @Override
        public InvoiceAcceptedActivity.Component build() {
          return new InvoiceAcceptedSubcomponent(rewardsComponentImpl);
        }
      }
    }

    /**
     * Graph for the promoted-rewards info screen. inject() sets a product-detail navigator, a
     * RewardsNavigator and a section-view tracker, each tied to the activity passed to the
     * builder.
     */
    private static final class PromotedRewardsInfoSubcomponent implements PromotedRewardsInfoActivity.Component {

      private final RewardsComponentImpl rewardsComponentImpl;

      private final PromotedRewardsInfoSubcomponent promotedRewardsInfoSubcomponentImpl = this;

      private final BaseActivity activity;

      private PromotedRewardsInfoSubcomponent(RewardsComponentImpl rewardsComponentImpl,
          BaseActivity activityParam) {
        this.rewardsComponentImpl = rewardsComponentImpl;
        this.activity = activityParam;

      }

      @Override
      public void inject(PromotedRewardsInfoActivity promotedRewardsInfoActivity) {
        injectPromotedRewardsInfo(promotedRewardsInfoActivity);
      }

      private PromotedRewardsInfoActivity injectPromotedRewardsInfo(
          PromotedRewardsInfoActivity instance) {
        PromotedRewardsInfoInjector.setProductDetailView(instance, productDetailView());
        PromotedRewardsInfoInjector.setNavigator(instance, rewardsNavigator());
        PromotedRewardsInfoInjector.setTracker(instance, rewardsSectionViewTracker());
        return instance;
      }

      /**
       * Returns a RewardsOutNavigator built by ProductDetailViewFactory from the activity and
       * rewardsBuilderProvider.getBuilder(). A null builder from the parent fails here, before the
       * factory runs.
       */
      private RewardsOutNavigator productDetailView() {
        return ProductDetailViewFactory.create(
            this.activity, Preconditions.checkNotNullFromComponent(rewardsComponentImpl.rewardsBuilderProvider.getBuilder()));
      }

      private RewardsNavigator rewardsNavigator() {
        return new RewardsNavigator(
            this.activity, Preconditions.checkNotNullFromComponent(rewardsComponentImpl.coreComponent.versionName()));
      }

      private RewardsSectionViewTracker rewardsSectionViewTracker() {
        return new RewardsSectionViewTracker(Preconditions.checkNotNullFromComponent(rewardsComponentImpl.diAppComponent.authService()));
      }

      private static final class PromotedRewardsInfoSubcomponentBuilder implements PromotedRewardsInfoActivity.Component.Builder {

        private final RewardsComponentImpl rewardsComponentImpl;

        private BaseActivity activity;

        private PromotedRewardsInfoSubcomponentBuilder(RewardsComponentImpl rewardsComponentImpl) {
          this.rewardsComponentImpl = rewardsComponentImpl;
        }


        /**
         * The activity is the only input. build() throws IllegalStateException naming BaseActivity
         * if setActivity was never called.
         */
        @Override
        public PromotedRewardsInfoSubcomponentBuilder setActivity(BaseActivity activity) {
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        @Override
        public PromotedRewardsInfoActivity.Component build() {
          Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
          return new PromotedRewardsInfoSubcomponent(rewardsComponentImpl, activity);
        }
      }
    }

    /**
     * Graph for the promoted rewards screen. The builder requires a SuperLinksView, an activity, a
     * parent ViewGroup and a ContestType. inject() sets eight values on the activity: the
     * presenter, a message banner, an exception logger, the cached RequestManager, a
     * FragmentManager, abTestComponent's events and remote source, and the system info reader.
     */
    private static final class NewPromotedRewardsSubcomponent implements NewPromotedRewardsActivity.Component {

      private final RewardsComponentImpl rewardsComponentImpl;

      private final NewPromotedRewardsSubcomponent newPromotedRewardsSubcomponentImpl = this;

      private final SuperLinksView superLinksView;

      /**
       * The ContestType given to userStatus() reaches both the SuperLinksRewardsViewModel and the
       * presenter, so both see the same value.
       */
      private final ContestType contestType;

      private final BaseActivity baseActivity;

      private final ViewGroup parentView;

      private Provider<BaseActivity> activityProvider;

      private Provider<RequestManager> requestManagerProvider;

      private NewPromotedRewardsSubcomponent(RewardsComponentImpl rewardsComponentImpl,
          SuperLinksView superLinksViewParam, BaseActivity baseActivityParam,
          ViewGroup parentViewParam, ContestType contestTypeParam) {
        this.rewardsComponentImpl = rewardsComponentImpl;
        this.superLinksView = superLinksViewParam;
        this.contestType = contestTypeParam;
        this.baseActivity = baseActivityParam;
        this.parentView = parentViewParam;
        initialize(superLinksViewParam, baseActivityParam, parentViewParam, contestTypeParam);

      }


      @SuppressWarnings("unchecked")
      private void initialize(final SuperLinksView superLinksViewParam,
          final BaseActivity baseActivityParam, final ViewGroup parentViewParam,
          final ContestType contestTypeParam) {
        this.activityProvider = InstanceFactory.create(baseActivityParam);
        // The raw cast and the SingleCheck work as in the brands graph: one RequestManager per
        // subcomponent, created on the first inject().
        this.requestManagerProvider = SingleCheck.provider(GlideRequestManagerFactory.create((Provider) activityProvider));
      }

      @Override
      public void inject(NewPromotedRewardsActivity newPromotedRewardsActivity) {
        injectNewPromotedRewards(newPromotedRewardsActivity);
      }

      /**
       * Each parent lookup here (events, remote source, system info reader) is null-checked. A
       * null throws NullPointerException partway through, after the earlier setters have already
       * run.
       */
      private NewPromotedRewardsActivity injectNewPromotedRewards(NewPromotedRewardsActivity instance) {
        NewPromotedRewardsInjector.setPresenter(instance, newPromotedRewardsPresenter());
        NewPromotedRewardsInjector.setMessageBanner(instance, messageBanner());
        NewPromotedRewardsInjector.setExceptionLogger(instance, new ExceptionLogger());
        NewPromotedRewardsInjector.setRequestManager(instance,requestManagerProvider.get());
        NewPromotedRewardsInjector.setFragmentManager(instance,fragmentManager());
        NewPromotedRewardsInjector.setEvents(instance, Preconditions.checkNotNullFromComponent(rewardsComponentImpl.abTestComponent.getEvents()));
        NewPromotedRewardsInjector.setRemoteSource(instance, Preconditions.checkNotNullFromComponent(rewardsComponentImpl.abTestComponent.getRemoteSource()));
        NewPromotedRewardsInjector.setPhotoUploader(instance, Preconditions.checkNotNullFromComponent(rewardsComponentImpl.appComponent.getSystemInfoReader()));
        return instance;
      }

      /**
       * Combines the profile use case and hasBillingInfo() from appComponent with a
       * NewRewardsUseCase and the main scheduler. A null from any of these parent lookups throws
       * NullPointerException at inject().
       */
      private RewardsViewModel rewardsViewModel() {
        return new RewardsViewModel(Preconditions.checkNotNullFromComponent(rewardsComponentImpl.appComponent.getProfileUseCase()), newRewardsUseCase(), Preconditions.checkNotNullFromComponent(rewardsComponentImpl.appComponent.hasBillingInfo()), Preconditions.checkNotNullFromComponent(rewardsComponentImpl.applicationComponent.mainScheduler()));
      }

      private NewRewardsUseCase newRewardsUseCase() {
        return new NewRewardsUseCase(rewardsComponentImpl.rewardsDataRepository());
      }

      /**
       * RewardsModuleFactory supplies the module argument. The summary and sales use cases each
       * build their own repository, so one presenter build creates three RewardsDataRepository
       * instances, counting the one inside newRewardsUseCase().
       */
      private SuperLinksRewardsViewModel superLinksRewardsViewModel() {
        return new SuperLinksRewardsViewModel(rewardsSummaryUseCase(), newRewardsSalesUseCase(), RewardsModuleFactory.provideRewardsModule(), contestType, Preconditions.checkNotNullFromComponent(rewardsComponentImpl.applicationComponent.mainScheduler()));
      }

      private RewardsSummaryUseCase rewardsSummaryUseCase() {
        return new RewardsSummaryUseCase(rewardsComponentImpl.rewardsDataRepository());
      }

      private NewRewardsSalesUseCase newRewardsSalesUseCase() {
        return new NewRewardsSalesUseCase(rewardsComponentImpl.rewardsDataRepository());
      }

      private RewardsNavigator rewardsNavigator() {
        return new RewardsNavigator(
            this.baseActivity, Preconditions.checkNotNullFromComponent(rewardsComponentImpl.coreComponent.versionName()));
      }

      /**
       * The filter, section and breakdown trackers are separate objects built over the same
       * authService(). They are distinct types, so the presenter's positional order (section,
       * filter, breakdown) cannot be swapped silently.
       */
      private RewardsFilterTracker rewardsFilterTracker() {
        return new RewardsFilterTracker(Preconditions.checkNotNullFromComponent(rewardsComponentImpl.diAppComponent.authService()));
      }

      private RewardsSectionTracker rewardsSectionTracker() {
        return new RewardsSectionTracker(Preconditions.checkNotNullFromComponent(rewardsComponentImpl.diAppComponent.authService()));
      }

      private RewardsBreakdownTracker rewardsBreakdownTracker() {
        return new RewardsBreakdownTracker(Preconditions.checkNotNullFromComponent(rewardsComponentImpl.diAppComponent.authService()));
      }

      /**
       * Built from the BaseActivity field, the same activity the builder checked and wrapped in
       * activityProvider.
       */
      private FragmentManager fragmentManager() {
        return FragmentManagerFactory.provideFragmentManager(baseActivity);
      }

      /**
       * The banner is bound to the parent ViewGroup from container(), not to the activity. Each
       * inject() makes a new one.
       */
      private MessageBanner messageBanner() {
        return new MessageBanner(this.parentView);
      }

      /**
       * The argument list is positional: rewardsViewModel() comes before
       * superLinksRewardsViewModel(), and contestType comes last after the three trackers.
       */
      private NewPromotedRewardsPresenter newPromotedRewardsPresenter() {
        return new NewPromotedRewardsPresenter(
            superLinksView, rewardsViewModel(), superLinksRewardsViewModel(), rewardsNavigator(), rewardsSectionTracker(), rewardsFilterTracker(), rewardsBreakdownTracker(), contestType);
      }

      /**
       * container() fills parentView and userStatus() fills contestType. build() requires all four
       * inputs.
       */
      private static final class NewPromotedRewardsSubcomponentBuilder implements NewPromotedRewardsActivity.Component.Builder {

        private final RewardsComponentImpl rewardsComponentImpl;

        private SuperLinksView view;

        private BaseActivity activity;

        private ViewGroup parentView;

        private ContestType contestType;

        private NewPromotedRewardsSubcomponentBuilder(RewardsComponentImpl rewardsComponentImpl) {
          this.rewardsComponentImpl = rewardsComponentImpl;
        }


        @Override
        public NewPromotedRewardsSubcomponentBuilder activity(BaseActivity activity) {
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        @Override
        public NewPromotedRewardsSubcomponentBuilder view(SuperLinksView view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public NewPromotedRewardsSubcomponentBuilder container(ViewGroup parentView) {
          this.parentView = Preconditions.checkNotNull(parentView);
          return this;
        }

        @Override
        public NewPromotedRewardsSubcomponentBuilder userStatus(ContestType contestType) {
          this.contestType = Preconditions.checkNotNull(contestType);
          return this;
        }

        @Override
        public NewPromotedRewardsActivity.Component build() {
          Preconditions.checkBuilderRequirement(view, SuperLinksView.class);
          Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
          Preconditions.checkBuilderRequirement(parentView, ViewGroup.class);
          Preconditions.checkBuilderRequirement(contestType, ContestType.class);
          return new NewPromotedRewardsSubcomponent(rewardsComponentImpl, view, activity, parentView, contestType);
        }
      }
    }

    /**
     * Graph for a rewards breakdown list limited by status and an optional start instant. The
     * store gets the by-status use case, since, rewardsStatus and the main scheduler. The
     * presenter wraps the view and that store.
     */
    private static final class NewBreakdownRewardsSubcomponent implements NewBreakdownRewardsActivity.Component {

      private final RewardsComponentImpl rewardsComponentImpl;

      private final NewBreakdownRewardsSubcomponent newBreakdownRewardsSubcomponentImpl = this;

      private final NewBreakdownRewardsView view;

      private final Instant since;

      private final RewardsStatus rewardsStatus;

      private final BaseActivity baseActivity;

      private Provider<BaseActivity> activityProvider;

      private Provider<RequestManager> requestManagerProvider;

      private NewBreakdownRewardsSubcomponent(RewardsComponentImpl rewardsComponentImpl,
          NewBreakdownRewardsView viewParam, BaseActivity baseActivityParam,
          ViewGroup containerParam, Instant sinceParam, RewardsStatus rewardsStatusParam) {
        this.rewardsComponentImpl = rewardsComponentImpl;
        this.view = viewParam;
        this.since = sinceParam;
        this.rewardsStatus = rewardsStatusParam;
        this.baseActivity = baseActivityParam;
        initialize(viewParam, baseActivityParam, containerParam, sinceParam, rewardsStatusParam);

      }


      @SuppressWarnings("unchecked")
      private void initialize(final NewBreakdownRewardsView viewParam,
          final BaseActivity baseActivityParam, final ViewGroup containerParam,
          final Instant sinceParam, final RewardsStatus rewardsStatusParam) {
        this.activityProvider = InstanceFactory.create(baseActivityParam);
        // Caches one RequestManager per subcomponent. It is the one handed to the activity on
        // every inject().
        this.requestManagerProvider = SingleCheck.provider(GlideRequestManagerFactory.create((Provider) activityProvider));
      }

      @Override
      public void inject(NewBreakdownRewardsActivity newBreakdownRewardsActivity) {
        injectNewBreakdownRewards(newBreakdownRewardsActivity);
      }

      private NewBreakdownRewardsActivity injectNewBreakdownRewards(
          NewBreakdownRewardsActivity instance) {
        // Four values are set on the activity. The RequestManager is the cached one. The
        // presenter, the exception logger and the FragmentManager are new on each inject().
        NewBreakdownRewardsInjector.setPresenter(instance, newBreakdownRewardsPresenter());
        NewBreakdownRewardsInjector.setExceptionLogger(instance, new ExceptionLogger());
        NewBreakdownRewardsInjector.setRequestManager(instance, requestManagerProvider.get());
        NewBreakdownRewardsInjector.setFragmentManager(instance, fragmentManager());
        return instance;
      }

      private NewRewardsByStatusUseCase newRewardsByStatusUseCase() {
        return new NewRewardsByStatusUseCase(rewardsComponentImpl.rewardsDataRepository());
      }

      /**
       * since may be null here. RewardsBreakdownStore receives null both when since() was never
       * called and when it was given null.
       */
      private RewardsBreakdownStore rewardsBreakdownStore() {
        return new RewardsBreakdownStore(
            newRewardsByStatusUseCase(), this.since, this.rewardsStatus, Preconditions.checkNotNullFromComponent(rewardsComponentImpl.applicationComponent.mainScheduler()));
      }

      private NewBreakdownRewardsPresenter newBreakdownRewardsPresenter() {
        return new NewBreakdownRewardsPresenter(
            this.view, rewardsBreakdownStore());
      }

      private FragmentManager fragmentManager() {
        return FragmentManagerFactory.provideFragmentManager(baseActivity);
      }

      private static final class NewBreakdownRewardsSubcomponentBuilder implements NewBreakdownRewardsActivity.Component.Builder {

        private final RewardsComponentImpl rewardsComponentImpl;

        private NewBreakdownRewardsView view;

        private Instant since;

        private BaseActivity activity;

        private RewardsStatus rewardsStatus;

        private ViewGroup container;

        private NewBreakdownRewardsSubcomponentBuilder(RewardsComponentImpl rewardsComponentImpl) {
          this.rewardsComponentImpl = rewardsComponentImpl;
        }


        @Override
        public NewBreakdownRewardsSubcomponentBuilder activity(BaseActivity activity) {
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        @Override
        public NewBreakdownRewardsSubcomponentBuilder rewardsStatus(
            RewardsStatus rewardsStatus) {
          this.rewardsStatus = Preconditions.checkNotNull(rewardsStatus);
          return this;
        }

        @Override
        public NewBreakdownRewardsSubcomponentBuilder container(ViewGroup container) {
          this.container = Preconditions.checkNotNull(container);
          return this;
        }

        // The since date is optional, so null is accepted here and not checked in build().
        @Override
        public NewBreakdownRewardsSubcomponentBuilder since(Instant since) {
          this.since = since;
          return this;
        }

        @Override
        public NewBreakdownRewardsSubcomponentBuilder view(NewBreakdownRewardsView view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        /**
         * The constructor takes view, activity, container, since and rewardsStatus, in that order.
         * since and rewardsStatus have different types, so swapping them fails to compile.
         */
        @Override
        public NewBreakdownRewardsActivity.Component build() {
          Preconditions.checkBuilderRequirement(view, NewBreakdownRewardsView.class);
          Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
          Preconditions.checkBuilderRequirement(container, ViewGroup.class);
          Preconditions.checkBuilderRequirement(rewardsStatus, RewardsStatus.class);
          return new NewBreakdownRewardsSubcomponent(rewardsComponentImpl, view, activity, container, since, rewardsStatus);
        }
      }
    }

    /**
     * Graph for ZalneRelActivity. The id given to the builder is the one passed to
     * the feature.
     */
    private static final class ZalneRelSubcomponent implements ZalneRelActivity.Component {

      private final RewardsComponentImpl rewardsComponentImpl;

      private final ZalneRelSubcomponent zalneRelSubcomponentImpl = this;

      private final RecentActivityView recentActivityView;

      private final String id;

      private final ViewGroup parentView;

      private Provider<BaseActivity> activityProvider;

      private Provider<RequestManager> requestManagerProvider;

      /**
       * Only the view, id and parent view are kept as fields. The activity is captured inside
       * activityProvider by initialize() and reaches nothing but the Glide factory.
       */
      private ZalneRelSubcomponent(RewardsComponentImpl rewardsComponentImpl,
          RecentActivityView recentActivityViewParam, BaseActivity activityParam,
          ViewGroup parentViewParam, String idParam) {
        this.rewardsComponentImpl = rewardsComponentImpl;
        this.recentActivityView = recentActivityViewParam;
        this.id = idParam;
        this.parentView = parentViewParam;
        initialize(recentActivityViewParam, activityParam, parentViewParam, idParam);

      }


      @SuppressWarnings("unchecked")
      private void initialize(final RecentActivityView recentActivityViewParam,
          final BaseActivity activityParam, final ViewGroup parentViewParam,
          final String idParam) {
        this.activityProvider = InstanceFactory.create(activityParam);
        this.requestManagerProvider = SingleCheck.provider(GlideRequestManagerFactory.create((Provider) activityProvider));
      }

      @Override
      public void inject(ZalneRelActivity zalneRelActivity) {
        injectZalneRel(zalneRelActivity);
      }

      private ZalneRelActivity injectZalneRel(
          ZalneRelActivity instance) {
        // The presenter, the cached RequestManager and a new message banner over the parent view
        // are set in that order.
        ZalneRelInjector.setPresenter(instance, zalneRelPresenter());
        ZalneRelInjector.setRequestManager(instance, requestManagerProvider.get());
        ZalneRelInjector.setMessageBanner(instance, messageBanner());
        return instance;
      }

      /**
       * The feature receives the performance use case, abTestComponent's navigator, the id and the
       * main scheduler. A null navigator from the parent throws NullPointerException at inject(),
       * before the feature exists.
       */
      private ZalneRelFeature zalneRelFeature() {
        return new ZalneRelFeature(rewardsPerformanceUseCase(), Preconditions.checkNotNullFromComponent(rewardsComponentImpl.abTestComponent.getNavigator()), this.id, Preconditions.checkNotNullFromComponent(rewardsComponentImpl.applicationComponent.mainScheduler()));
      }

      /**
       * Builds a new repository through the parent, as the other use cases do, so each inject()
       * starts from a fresh RewardsDataRepository.
       */
      private RewardsPerformanceUseCase rewardsPerformanceUseCase() {
        return new RewardsPerformanceUseCase(rewardsComponentImpl.rewardsDataRepository());
      }

      private MessageBanner messageBanner() {
        return new MessageBanner(this.parentView);
      }

      private ZalneRelPresenter zalneRelPresenter() {
        return new ZalneRelPresenter(
            recentActivityView, zalneRelFeature());
      }

      private static final class ZalneRelSubcomponentBuilder implements ZalneRelActivity.Component.Builder {

        private final RewardsComponentImpl rewardsComponentImpl;

        private RecentActivityView view;

        private BaseActivity activity;

        private String id;

        private ViewGroup parentView;

        private ZalneRelSubcomponentBuilder(
            RewardsComponentImpl rewardsComponentImpl) {
          this.rewardsComponentImpl = rewardsComponentImpl;
        }


        @Override
        public ZalneRelSubcomponentBuilder activity(BaseActivity activity) {
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        /**
         * tagId() fills the id field. A null id is rejected here, and build() also refuses to run
         * if tagId() was never called, so the feature never sees null.
         */
        @Override
        public ZalneRelSubcomponentBuilder tagId(String id) {
          this.id = Preconditions.checkNotNull(id);
          return this;
        }

        @Override
        public ZalneRelSubcomponentBuilder parentView(ViewGroup parentView) {
          this.parentView = Preconditions.checkNotNull(parentView);
          return this;
        }

        @Override
        public ZalneRelSubcomponentBuilder view(RecentActivityView view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        /**
         * Checks view, activity, parentView and id, in that order. The constructor then receives
         * view, activity, parentView and id in the same order.
         */
        @Override
        public ZalneRelActivity.Component build() {
          Preconditions.checkBuilderRequirement(view, RecentActivityView.class);
          Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
          Preconditions.checkBuilderRequirement(parentView, ViewGroup.class);
          Preconditions.checkBuilderRequirement(id, String.class);
          return new ZalneRelSubcomponent(rewardsComponentImpl, view, activity, parentView, id);
        }
      }
    }

    /**
     * Graph for the breakdown details screen. The builder's BreakdownSelectionFilter goes into the
     * BreakdownDetailsViewModel together with a sales use case and the main scheduler. inject()
     * sets the presenter, the cached RequestManager and a message banner bound to the parent view.
     */
    private static final class BreakdownDetailsSubcomponent implements BreakdownDetailsActivity.Component {

      private final RewardsComponentImpl rewardsComponentImpl;

      private final BreakdownDetailsSubcomponent breakdownDetailsSubcomponentImpl = this;

      private final BreakdownDetailView breakdownDetailView;

      private final BreakdownSelectionFilter breakdownFilter;

      private final ViewGroup parentView;

      private Provider<BaseActivity> activityProvider;

      private Provider<RequestManager> requestManagerProvider;

      private BreakdownDetailsSubcomponent(RewardsComponentImpl rewardsComponentImpl,
          BreakdownDetailView breakdownDetailViewParam, BaseActivity activityParam,
          ViewGroup parentViewParam, BreakdownSelectionFilter breakdownFilterParam) {
        this.rewardsComponentImpl = rewardsComponentImpl;
        this.breakdownDetailView = breakdownDetailViewParam;
        this.breakdownFilter = breakdownFilterParam;
        this.parentView = parentViewParam;
        initialize(breakdownDetailViewParam, activityParam, parentViewParam, breakdownFilterParam);

      }


      @SuppressWarnings("unchecked")
      private void initialize(final BreakdownDetailView breakdownDetailViewParam,
          final BaseActivity activityParam, final ViewGroup parentViewParam,
          final BreakdownSelectionFilter breakdownFilterParam) {
        this.activityProvider = InstanceFactory.create(activityParam);
        this.requestManagerProvider = SingleCheck.provider(GlideRequestManagerFactory.create((Provider) activityProvider));
      }

      @Override
      public void inject(BreakdownDetailsActivity breakdownDetailsActivity) {
        injectBreakdownDetails(breakdownDetailsActivity);
      }

      private BreakdownDetailsActivity injectBreakdownDetails(BreakdownDetailsActivity instance) {
        BreakdownDetailsInjector.setPresenter(instance, breakdownDetailsPresenter());
        BreakdownDetailsInjector.setRequestManager(instance, requestManagerProvider.get());
        BreakdownDetailsInjector.setMessageBanner(instance, messageBanner());
        return instance;
      }

      private RewardsSalesUseCase rewardsSalesUseCase() {
        return new RewardsSalesUseCase(rewardsComponentImpl.rewardsDataRepository());
      }

      /**
       * The filter is passed to the view model as given, after the builder has null-checked it.
       * Each inject() builds a new view model over a new use case and repository.
       */
      private BreakdownDetailsViewModel breakdownDetailsViewModel() {
        return new BreakdownDetailsViewModel(rewardsSalesUseCase(), this.breakdownFilter, Preconditions.checkNotNullFromComponent(rewardsComponentImpl.applicationComponent.mainScheduler()));
      }

      private MessageBanner messageBanner() {
        return new MessageBanner(this.parentView);
      }

      /**
       * The presenter pairs the view kept from the builder with a new view model on every call.
       */
      private BreakdownDetailsPresenter breakdownDetailsPresenter() {
        return new BreakdownDetailsPresenter(this.breakdownDetailView, breakdownDetailsViewModel());
      }

      private static final class BreakdownDetailsSubcomponentBuilder implements BreakdownDetailsActivity.Component.Builder {

        private final RewardsComponentImpl rewardsComponentImpl;

        private BreakdownDetailView view;

        private BaseActivity activity;

        private BreakdownSelectionFilter filter;

        private ViewGroup parentView;

        private BreakdownDetailsSubcomponentBuilder(RewardsComponentImpl rewardsComponentImpl) {
          this.rewardsComponentImpl = rewardsComponentImpl;
        }


        @Override
        public BreakdownDetailsSubcomponentBuilder activity(BaseActivity activity) {
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        /**
         * The filter is required. A null is rejected here, and a missing call is reported by
         * build() naming BreakdownSelectionFilter.
         */
        @Override
        public BreakdownDetailsSubcomponentBuilder filter(BreakdownSelectionFilter filter) {
          this.filter = Preconditions.checkNotNull(filter);
          return this;
        }

        @Override
        public BreakdownDetailsSubcomponentBuilder view(BreakdownDetailView view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public BreakdownDetailsSubcomponentBuilder parentView(ViewGroup parentView) {
          this.parentView = Preconditions.checkNotNull(parentView);
          return this;
        }

        /**
         * The view, activity, parent view and filter are all required. The constructor takes them
         * in that order, with the filter last.
         */
        @Override
        public BreakdownDetailsActivity.Component build() {
          Preconditions.checkBuilderRequirement(view, BreakdownDetailView.class);
          Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
          Preconditions.checkBuilderRequirement(parentView, ViewGroup.class);
          Preconditions.checkBuilderRequirement(filter, BreakdownSelectionFilter.class);
          return new BreakdownDetailsSubcomponent(rewardsComponentImpl, view, activity, parentView, filter);
        }
      }
    }
  }
}
