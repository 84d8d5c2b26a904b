/*
 * Supplies AndroidModule's io scheduler; get() and the static method do the same thing, and a null
 * scheduler throws NullPointerException.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class IoSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideIoScheduler();
  }

  public static Scheduler provideIoScheduler() {
    return Preconditions.checkNotNullFromProvides(AndroidModule.Companion.ioScheduler());
  }
}
