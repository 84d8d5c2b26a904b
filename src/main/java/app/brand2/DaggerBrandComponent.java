/*
 * Assembles BrandComponent from a NetworkProvider alone, which build() requires to be set. The
 * constructor makes one ExceptionLogger and one BrandApiRepository and hands each to both the
 * pages seed and the data repository, together with a brand cache, a page-list factory and an
 * ExpirationTimer.Factory. The getters build new use cases over that repository on each call.
 */
package app.brand2;

import app.network.NetworkProvider;
import brand.filter.BrandFilterUseCase;
import brand.filter.BrandQueryHandler;
import brand.filter.GetBrandUseCase;
import com.b21.core.brand.data.BrandApiRepository;
import com.b21.core.brand.data.BrandApiRepository_Factory;
import com.b21.core.brand.data.BrandDataRepository;
import com.b21.core.brand.data.BrandDataRepository_Factory;
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import dagger.internal.Preconditions;

/**
 * The brand graph of BrandComponent: one brand cache and one data repository per component,
 * behind the three use cases it exposes.
 */
public final class DaggerBrandComponent {

  public static BrandComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements BrandComponent.Builder {
    private NetworkProvider networkProvider;

    @Override
    public Builder with(NetworkProvider client) {
      this.networkProvider = Preconditions.checkNotNull(client);
      return this;
    }

    @Override
    public BrandDependencies build() {
      Preconditions.checkBuilderRequirement(networkProvider, NetworkProvider.class);
      return new BrandComponentImpl(networkProvider);
    }
  }

  private static final class BrandComponentImpl implements BrandComponent {
    private final BrandDataRepository repository;

    private BrandComponentImpl(NetworkProvider networkProvider) {
      // Shared by the pages seed and the data repository, so both log through one instance.
      ExceptionLogger exceptionLogger = new ExceptionLogger();
      // Kept in a local because the seed and the data repository need the same API repository.
      BrandApiRepository apiRepository = BrandApiRepository_Factory.newInstance(
          BrandModule.Companion.createBrandRestApi(networkProvider.retrofit()));
      this.repository = BrandDataRepository_Factory.newInstance(apiRepository,
          BrandModule.Companion.createBrandCache(),
          BrandModule.Companion.createBrandPagesSeed(apiRepository, exceptionLogger),
          new ObservableEitherPageListFactory<>(), exceptionLogger, new ExpirationTimer.Factory());
    }

    @Override
    public GetBrandUseCase getImageProvider() {
      return new GetBrandUseCase(repository);
    }

    @Override
    public BrandQueryHandler getRepositoryProvider() {
      // Calls getCacheProvider() for a fresh BrandFilterUseCase, so each handler gets its own use
      // case over the shared repository.
      return new BrandQueryHandler(getCacheProvider());
    }

    @Override
    public BrandFilterUseCase getCacheProvider() {
      return new BrandFilterUseCase(repository);
    }
  }
}
