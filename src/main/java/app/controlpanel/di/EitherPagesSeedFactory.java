package app.controlpanel.di;

import app.controlpanel.model.PostControlPanel;
import app.model.Page;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.b21.feature.controlpanel.data.repository.ControlPanelApiRepository;

import java.util.List;

/**
 * Builds the page seed from a repository and a logger. Both providers are resolved again on every
 * get(), so this factory caches nothing itself.
 */
public final class EitherPagesSeedFactory implements lm.c_2<EitherPagesSeed<Throwable, Page<List<PostControlPanel>>>> {
  private final rn.a_2<ControlPanelApiRepository> repositoryProvider;

  private final rn.a_2<ExceptionLogger> loggerProvider;

  public EitherPagesSeedFactory(rn.a_2<ControlPanelApiRepository> repositoryProvider,
      rn.a_2<ExceptionLogger> loggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public EitherPagesSeed<Throwable, Page<List<PostControlPanel>>> get() {
    return provideSeed(repositoryProvider.get(), loggerProvider.get());
  }

  public static EitherPagesSeedFactory create(rn.a_2<ControlPanelApiRepository> repositoryProvider,
      rn.a_2<ExceptionLogger> loggerProvider) {
    return new EitherPagesSeedFactory(repositoryProvider, loggerProvider);
  }

  /**
   * Static entry point for callers that already hold both arguments rather than providers.
   */
  public static EitherPagesSeed<Throwable, Page<List<PostControlPanel>>> provideSeed(
      ControlPanelApiRepository repository, ExceptionLogger logger) {
    return lm.e_2.e(ControlPanelModule.provider.provideEitherPagesSeed(repository, logger));
  }
}
