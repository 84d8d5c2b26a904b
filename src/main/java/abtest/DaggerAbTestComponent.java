/*
 * Assembles the A/B test dependencies for AbTestComponent from four components. Each setter throws
 * a NullPointerException on null, and build() throws an IllegalStateException naming the first
 * component still unset, so all four setters must run before build(). The component constructor
 * wires one repository from the NetworkProvider's Retrofit API, the CoreComponent's preferences
 * and a new ExceptionLogger. Every getter builds a new object on each call and passes it that same
 * repository, and getDataUpdater also pulls two use cases from the AppComponent.
 */
package abtest;

import app.abtest.AdsInFeedAbTest;
import app.abtest.EditorialAbTest;
import app.abtest.PostCellAbTest;
import app.abtest.RewardsFrozenAbTest;
import app.abtest.RewardsShutDownAbTest;
import app.abtest.SuperlinksRewardsStatus;
import app.abtest.TagImprovementAbTest;
import app.component.AppComponent;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import app.network.NetworkProvider;
import com.b21.commons.abtest.data.ABTestApiRepository;
import com.b21.commons.abtest.data.ABTestDataRepository;
import com.b21.commons.abtest.data.ABTestLocalStorageRepository;
import com.b21.commons.abtest.presentation.ABTestDataUpdater;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import dagger.internal.Preconditions;

/**
 * The A/B test graph of AbTestComponent: one data repository per component (remote tests, kept in
 * the preferences), read by every test and written by the updater.
 */
public final class DaggerAbTestComponent {

  /**
   * Returns a fresh, empty Builder on each call, so two builds started from separate builder()
   * calls end up with separate repositories.
   */
  public static AbTestComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AbTestComponent.Builder {
    private CoreComponent coreComponent;

    private NetworkProvider networkProvider;

    private ApplicationComponent applicationComponent;

    private AppComponent appComponent;

    @Override
    public Builder with(CoreComponent component) {
      // The two with overloads are chosen by the argument's static type, and a null argument
      // throws here rather than at build().
      this.coreComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder with(NetworkProvider component) {
      this.networkProvider = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder applicationComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public AbTestComponent build() {
      // The checks run in this order, so when several components are unset the exception names
      // CoreComponent first.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(networkProvider, NetworkProvider.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AbTestComponentImpl(coreComponent, networkProvider, appComponent);
    }
  }

  private static final class AbTestComponentImpl implements AbTestComponent {
    private final AppComponent appComponent;

    /**
     * Created once in the constructor, so the tests and the updater returned by the getters all
     * work on this one instance.
     */
    private final ABTestDataRepository repository;

    private AbTestComponentImpl(CoreComponent coreComponent, NetworkProvider networkProvider,
        AppComponent appComponent) {
      this.appComponent = appComponent;
      // networkProvider.retrofit() and coreComponent.preferences() are each called once, at
      // construction, and not once per getter call.
      this.repository = new ABTestDataRepository(
          new ABTestApiRepository(AbTestModule.Companion.createRestApi(networkProvider.retrofit())),
          new ABTestLocalStorageRepository(coreComponent.preferences()), new ExceptionLogger());
    }

    @Override
    public AdsInFeedAbTest getRepository() {
      return new AdsInFeedAbTest(repository);
    }

    @Override
    public PostCellAbTest getLocalStore() {
      return new PostCellAbTest(repository);
    }

    @Override
    public RewardsShutDownAbTest getRemoteSource() {
      return new RewardsShutDownAbTest(repository);
    }

    @Override
    public EditorialAbTest getCallback() {
      return new EditorialAbTest(repository);
    }

    @Override
    public TagImprovementAbTest getTracker() {
      return new TagImprovementAbTest(repository);
    }

    @Override
    public SuperlinksRewardsStatus getNavigator() {
      return new SuperlinksRewardsStatus(repository);
    }

    @Override
    public ABTestDataUpdater getDataUpdater() {
      // Each call builds a new updater, and the two use cases are fetched from appComponent again
      // on every call.
      return new ABTestDataUpdater(appComponent.getUserInfoUseCase(), appComponent.getSelfUseCase(),
          repository);
    }

    @Override
    public RewardsFrozenAbTest getEvents() {
      return new RewardsFrozenAbTest(repository);
    }
  }
}
