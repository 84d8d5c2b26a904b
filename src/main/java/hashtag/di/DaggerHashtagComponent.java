/*
 * Builds the hashtag graph. The builder collects an AppComponent and a NetworkProvider, and
 * build() rejects a missing one. The component constructor then wires one HashtagCacheRepository
 * over a Retrofit-backed API repository. Each getter returns a new use case per call, and all of
 * them share that one repository.
 */
package hashtag.di;

import app.brands.AllBrandsUseCase;
import app.brands.PrefixSearchUseCase;
import app.brands.UserBrandsUseCase;
import app.component.AppComponent;
import app.hashtag.data.HashtagCacheRepository;
import app.network.NetworkProvider;
import app.user.settings.UserInfoRetriever;
import com.b21.core.hashtag.data.HashtagRepository;
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import dagger.internal.Preconditions;

/**
 * The hashtag graph of HashtagComponentWithBuilder: one cache repository per component, with its
 * three caches, behind the three use cases it exposes.
 */
public final class DaggerHashtagComponent {

  /**
   * Each call starts a fresh builder, so components built from different builders share no
   * repository.
   */
  public static HashtagComponentWithBuilder.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements HashtagComponentWithBuilder.Builder {
    private AppComponent appComponent;

    private NetworkProvider networkProvider;

    @Override
    public Builder withCoreComponent(AppComponent component) {
      // checkNotNull throws on a null argument at once, so a null never reaches build(); a second
      // call replaces the earlier value.
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder with(NetworkProvider component) {
      this.networkProvider = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public HashtagComponent build() {
      // Throws IllegalStateException when withCoreComponent or with was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(networkProvider, NetworkProvider.class);
      return new HashtagComponentImpl(appComponent, networkProvider);
    }
  }

  private static final class HashtagComponentImpl implements HashtagComponentWithBuilder {
    private final AppComponent appComponent;

    private final HashtagCacheRepository repository;

    private HashtagComponentImpl(AppComponent appComponent, NetworkProvider networkProvider) {
      this.appComponent = appComponent;
      // This ExceptionLogger is shared by the cache repository and the pages seed; the user-brands
      // use case builds its own.
      ExceptionLogger exceptionLogger = new ExceptionLogger();
      // The API repository is built once and also feeds the pages seed, so both reach the same
      // Retrofit service.
      HashtagRepository apiRepository =
          new HashtagRepository(HashtagDataModule.Companion.provideHashtagsApi(networkProvider.retrofit()));
      this.repository = new HashtagCacheRepository(apiRepository, exceptionLogger,
          new ExpirationTimer.Factory(), HashtagDataModule.Companion.provideEditorialPagesCache(),
          HashtagDataModule.Companion.provideSearchPagesCache(),
          HashtagDataModule.Companion.provideHashtagsPagesCache(),
          HashtagDataModule.Companion.providePagesSeed(apiRepository, exceptionLogger),
          new ObservableEitherPageListFactory<>());
    }

    @Override
    public PrefixSearchUseCase getHashtagsSubcomponent() {
      return new PrefixSearchUseCase(repository);
    }

    @Override
    public AllBrandsUseCase getEditorialSubcomponent() {
      return new AllBrandsUseCase(repository);
    }

    @Override
    public UserBrandsUseCase getSearchSubcomponent() {
      // A new UserInfoRetriever is built on every call, from the AppComponent's user info use
      // case.
      return new UserBrandsUseCase(repository,
          new UserInfoRetriever(appComponent.getUserInfoUseCase(), new ExceptionLogger()));
    }
  }
}
