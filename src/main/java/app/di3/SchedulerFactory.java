package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Delegates to UiModule.providers and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class SchedulerFactory {

  public static Scheduler provideScheduler() {
    return Preconditions.checkNotNullFromProvides(UiModule.Companion.mainScheduler());
  }
}
