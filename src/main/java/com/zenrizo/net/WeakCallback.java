package com.zenrizo.net;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * A WeakCallback is a Callback that holds a WeakReference to the target T. If the referred object is already
 * destroyed, it will only log the error instead.
 *
 * @param <T>
 *            a generic object that you want to hold a weak reference reference
 *
 * @param <R>
 *            a generic object to be passed later to "onFailure" or "onResponse"
 */
public abstract class WeakCallback<T, R> implements Callback<R> {
    /**
     * Weak so a pending call does not keep the target from being garbage-collected.
     */
    WeakReference<T> targetRef;

    public WeakCallback(T target) {
        this.targetRef = new WeakReference<>(target);
    }

    @Override
    public void onFailure(Call<R> call, Throwable t) {
        final T target = targetRef.get();
        // The subclass handler runs before logging; the error is logged either way, so failures
        // after collection still leave a trace.
        if (target != null) {
            onFailure(target, t);
            Timber.e(t, "%s onFailure", target.getClass().getSimpleName());
        } else {
            Timber.e(t, "onFailure");
        }
    }

    @Override
    public void onResponse(Call<R> call, Response<R> response) {
        final T target = targetRef.get();
        // A response for a collected target is dropped silently, unlike a failure, which is still
        // logged.
        if (target != null) {
            onResponse(target, response);
        }
    }

    protected abstract void onFailure(T target, Throwable t);

    protected abstract void onResponse(T target, Response<R> response);
}
