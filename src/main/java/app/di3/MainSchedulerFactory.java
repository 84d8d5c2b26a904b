/*
 * Supplies UiModule's main scheduler; get() and the static method do the same thing, and a null
 * scheduler throws NullPointerException.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class MainSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideMainScheduler();
  }

  public static Scheduler provideMainScheduler() {
    return Preconditions.checkNotNullFromProvides(UiModule.Companion.mainScheduler());
  }
}
