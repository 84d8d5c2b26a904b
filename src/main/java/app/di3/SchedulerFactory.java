package app.di3;

/**
 * Delegates to UiModule.providers and passes the result through lm.e_2.e.
 */
public final class SchedulerFactory implements lm.c_2<nm.u_2> {

  public static nm.u_2 provideScheduler() {
    return lm.e_2.e(UiModule.providers.provideScheduler());
  }
}
