/*
 * Dagger factory that supplies the paged data seed for control panel posts from a repository and
 * an exception logger. Each get call resolves both providers, repository first, and passes them to
 * the control panel module, which builds the seed; a null return throws through
 * checkNotNullFromProvides. The static create and provideSeed let the two steps be used
 * separately.
 */
package app.controlpanel.di;

import app.controlpanel.model.PostControlPanel;
import app.model.Page;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.b21.feature.controlpanel.data.repository.ControlPanelApiRepository;

import java.util.List;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EitherPagesSeedFactory implements Factory<EitherPagesSeed<Throwable, Page<List<PostControlPanel>>>> {
  private final Provider<ControlPanelApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> loggerProvider;

  public EitherPagesSeedFactory(Provider<ControlPanelApiRepository> repositoryProvider,
      Provider<ExceptionLogger> loggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public EitherPagesSeed<Throwable, Page<List<PostControlPanel>>> get() {
    return provideSeed(repositoryProvider.get(), loggerProvider.get());
  }

  public static EitherPagesSeedFactory create(Provider<ControlPanelApiRepository> repositoryProvider,
      Provider<ExceptionLogger> loggerProvider) {
    return new EitherPagesSeedFactory(repositoryProvider, loggerProvider);
  }

  /**
   * Takes already resolved instances, so a caller holding a repository and logger can build a seed
   * without any providers.
   */
  public static EitherPagesSeed<Throwable, Page<List<PostControlPanel>>> provideSeed(
      ControlPanelApiRepository repository, ExceptionLogger logger) {
    return Preconditions.checkNotNullFromProvides(ControlPanelModule.provider.provideControlPanelPagesSeed(repository, logger));
  }
}
