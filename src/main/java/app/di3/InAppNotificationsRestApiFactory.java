package app.di3;

import com.zenrizo.clean.data.inappnotification.InAppNotificationsRestApi;

/**
 * Turns the retrofit value from its provider into the REST API.
 */
public final class InAppNotificationsRestApiFactory implements
    lm.c_2<InAppNotificationsRestApi> {

  private final rn.a_2<bs.b0_2> retrofitProvider;

  public InAppNotificationsRestApiFactory(rn.a_2<bs.b0_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static InAppNotificationsRestApiFactory create(rn.a_2<bs.b0_2> retrofitProvider) {
    return new InAppNotificationsRestApiFactory(retrofitProvider);
  }

  public static InAppNotificationsRestApi provideRestApi(bs.b0_2 retrofit) {
    return lm.e_2.e(InAppNotificationModule.providers.provideRestApi(retrofit));
  }

  /**
   * Resolves retrofitProvider and calls provideRestApi on every get(); nothing is kept between
   * calls.
   */
  @Override
  public InAppNotificationsRestApi get() {
    return provideRestApi(retrofitProvider.get());
  }
}
