/*
 * Dagger factory that makes a new EventWorkScheduler from a Context and an EventDao each time
 * get() is called. The static provide does the construction so code already holding both values
 * can call it directly; create only wraps the two providers.
 */
package app.analytics3;

import android.content.Context;

import com.zenrizo.clean.data.event.EventDao;
import com.zenrizo.clean.event.services.EventWorkScheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventServiceFactory implements Factory<EventWorkScheduler> {
    private final Provider<Context> contextProvider;
    private final Provider<EventDao> eventDaoProvider;

    public EventServiceFactory(Provider<Context> contextProvider, Provider<EventDao> eventDaoProvider) {
        this.contextProvider = contextProvider;
        this.eventDaoProvider = eventDaoProvider;
    }

    @Override
    public EventWorkScheduler get() {
        // Both providers are read on every call, so the scheduler gets whatever Context and
        // EventDao their scopes yield at that moment.
        return provide(contextProvider.get(), eventDaoProvider.get());
    }

    public static EventServiceFactory create(Provider<Context> contextProvider, Provider<EventDao> eventDaoProvider) {
        return new EventServiceFactory(contextProvider, eventDaoProvider);
    }

    public static EventWorkScheduler provide(Context context, EventDao eventDao) {
        return new EventWorkScheduler(context, eventDao);
    }
}
