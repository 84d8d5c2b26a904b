package com.zenrizo.net;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * A WeakCallback is a Callback that holds a WeakReference to the target View. If the referred View is
 * already destroyed, it will only log the error instead.
 *
 * @param <V>
 *            a generic V that you want to hold a weak reference reference
 *
 * @param <R>
 *            a generic R to be passed later to "onFailure" or "onResponse"
 */
public abstract class WeakCallbackView<V extends View, R> implements Callback<R> {
    /**
     * Final and weak: the reference is fixed at construction and never keeps the view alive.
     */
    private final WeakReference<V> viewRef;

    public WeakCallbackView(V view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onFailure(Call<R> call, Throwable t) {
        final V view = viewRef.get();
        // The handler runs only for a live view that passes isAttachedToWindow; the error is logged in both
        // branches, with the class name when handled.
        if (view != null && ViewCompat.isAttachedToWindow(view)) {
            onFailure(view, t);
            Timber.e(t, "%s onFailure", view.getClass().getSimpleName());
        } else {
            Timber.e(t, "onFailure");
        }
    }

    @Override
    public void onResponse(Call<R> call, Response<R> response) {
        final V view = viewRef.get();
        // Same gate as onFailure; a blocked response is dropped without a log.
        if (view != null && ViewCompat.isAttachedToWindow(view)) {
            onResponse(view, response);
        }
    }

    protected abstract void onFailure(V view, Throwable t);

    protected abstract void onResponse(V view, Response<R> response);
}
