package app.pushnotification;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.auth.NotificationRegisterRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationRegisterRestApiFactory implements Factory<NotificationRegisterRestApi> {
    /**
     * The push component calls this with the b0_2 instance returned by coreComponent.retrofit().
     * The result passes through e_2.e.
     */
    public static NotificationRegisterRestApi provideRestApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NotificationRegisterRestApiProvider.Companion.provideRestApi(retrofit));
    }
}
