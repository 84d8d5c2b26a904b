package app.pushnotification;

import bs.b0_2;

import com.zenrizo.clean.data.auth.NotificationRegisterRestApi;

import lm.c_2;
import lm.e_2;

public final class NotificationRegisterRestApiFactory implements c_2<NotificationRegisterRestApi> {
    /**
     * The push component calls this with the b0_2 instance returned by coreComponent.retrofit().
     * The result passes through e_2.e.
     */
    public static NotificationRegisterRestApi provideRestApi(b0_2 retrofit) {
        return e_2.e(NotificationRegisterRestApiProvider.Companion.provideRestApi(retrofit));
    }
}
