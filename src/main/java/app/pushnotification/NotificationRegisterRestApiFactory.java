/*
 * Dagger Factory that turns a Retrofit instance into a NotificationRegisterRestApi. get pulls
 * Retrofit from the injected Provider and delegates to the static provideRestApi. provideRestApi
 * builds the API through NotificationRegisterRestApiProvider and rejects a null result.
 */
package app.pushnotification;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.auth.NotificationRegisterRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationRegisterRestApiFactory implements Factory<NotificationRegisterRestApi> {
    private final Provider<Retrofit> retrofitProvider;

    public NotificationRegisterRestApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NotificationRegisterRestApi get() {
        // Nothing is cached here: each get asks the Retrofit provider again and creates the API
        // again. If the created API is null, checkNotNullFromProvides throws NullPointerException.
        return provideRestApi(retrofitProvider.get());
    }

    public static NotificationRegisterRestApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new NotificationRegisterRestApiFactory(retrofitProvider);
    }

    /**
     * The push component calls this with the Retrofit instance returned by
     * coreComponent.retrofit(). The result passes through Preconditions.checkNotNullFromProvides.
     */
    public static NotificationRegisterRestApi provideRestApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NotificationRegisterRestApiProvider.Companion.createNotificationRegisterApi(retrofit));
    }
}
