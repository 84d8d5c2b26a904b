package com.zenrizo.net;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * A WeakCallback is a Callback that holds a WeakReference to the target Fragment. If the referred Fragment is
 * already destroyed, it will only log the error instead.
 *
 * @param <F>
 *            a generic F that you want to hold a weak reference reference
 *
 * @param <R>
 *            a generic R to be passed later to "onFailure" or "onResponse"
 */
public abstract class WeakCallbackFragment<F extends Fragment, R> implements Callback<R> {
    WeakReference<F> fragmentRef;
    /**
     * Defaults to true, so without the two-argument constructor delivery also needs isVisible() to
     * be true.
     */
    private boolean forceToBeVisible = true;

    public WeakCallbackFragment(F fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public WeakCallbackFragment(F fragment, boolean forceToBeVisible) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.forceToBeVisible = forceToBeVisible;
    }

    @Override
    public void onFailure(Call<R> call, Throwable t) {
        final F fragment = fragmentRef.get();
        // Delivery needs a live fragment with isAdded() true, plus isVisible() true unless forceToBeVisible is
        // false; otherwise only the error is logged.
        if (fragment != null && fragment.isAdded() && (fragment.isVisible() || !forceToBeVisible)) {
            onFailure(fragment, t);
            Timber.e(t, "%s onFailure", fragment.getClass().getSimpleName());
        } else {
            Timber.e(t, "onFailure");
        }
    }

    @Override
    public void onResponse(Call<R> call, Response<R> response) {
        final F fragment = fragmentRef.get();
        // Same gate as onFailure, but a blocked response is dropped without any log.
        if (fragment != null && fragment.isAdded() && (fragment.isVisible() || !forceToBeVisible)) {
            onResponse(fragment, response);
        }
    }

    protected abstract void onFailure(F fragment, Throwable t);

    protected abstract void onResponse(F fragment, Response<R> response);
}
