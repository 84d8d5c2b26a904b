package app.di3;

/**
 * No inputs, so no fields; every get() asks AndroidModule anew.
 */
public final class MainSchedulerFactory implements lm.c_2<nm.u_2> {
  @Override
  public nm.u_2 get() {
    return provideMainScheduler();
  }

  public static nm.u_2 provideMainScheduler() {
    return lm.e_2.e(AndroidModule.providers.provideMainScheduler());
  }
}
