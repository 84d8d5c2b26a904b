/*
 * Assembles AccountComponent from a CoreComponent and a NetworkProvider. Each setter throws on
 * null, and build() throws an IllegalStateException if either was never set. The constructor
 * builds the repository once from the account API over the provider's Retrofit, the cache, an
 * ExpirationTimer.Factory, an ExceptionLogger and the core io scheduler. Both getters return a new
 * use case on every call.
 */
package altero;

import app.di3.CoreComponent;
import app.domain.chat.Message;
import app.network.NetworkProvider;
import com.b21.core.accountmanager.data.AccountManagerApiRepository_Factory;
import com.b21.core.accountmanager.data.AccountManagerDataRepository;
import com.b21.core.accountmanager.data.AccountManagerDataRepository_Factory;
import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import dagger.internal.Preconditions;
import java.util.List;
import messages.GetMessagesUseCase;
import messages.MarkAllMessagesReadUseCase;
import result.Result;

/**
 * The account-manager graph of AccountComponent: one messages cache and one data repository per
 * component (AccountScope), shared by both use cases it exposes.
 */
public final class DaggerAccountDependencies {

  public static AccountComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AccountComponent.Builder {
    private CoreComponent coreComponent;

    private NetworkProvider networkProvider;

    @Override
    public Builder with(CoreComponent component) {
      this.coreComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder with(NetworkProvider component) {
      this.networkProvider = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public AccountDependencies build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(networkProvider, NetworkProvider.class);
      return new AccountComponentImpl(coreComponent, networkProvider);
    }
  }

  private static final class AccountComponentImpl implements AccountComponent {
    private final AccountManagerDataRepository repository;

    private AccountComponentImpl(CoreComponent coreComponent, NetworkProvider networkProvider) {
      // Keyed by Boolean, each entry holds either a Throwable or the message list; it is made once
      // per component and is passed only into the repository.
      Cache<Boolean, Result<Throwable, List<Message>>> messagesCache =
          AccountModule.Companion.provideMessagesCache();
      // The arguments follow newInstance's order: API repository, cache, timer factory, logger,
      // then the io scheduler, which is read from the CoreComponent once here.
      this.repository = AccountManagerDataRepository_Factory.newInstance(
          AccountManagerApiRepository_Factory.newInstance(
              AccountModule.Companion.provideAccountApi(networkProvider.retrofit())),
          messagesCache, new ExpirationTimer.Factory(), new ExceptionLogger(),
          coreComponent.ioScheduler());
    }

    @Override
    public MarkAllMessagesReadUseCase getAccountSession() {
      return new MarkAllMessagesReadUseCase(repository);
    }

    @Override
    public GetMessagesUseCase getAccountStore() {
      return new GetMessagesUseCase(repository);
    }
  }
}
