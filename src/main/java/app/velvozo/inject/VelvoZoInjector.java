/*
 * Static setters that write a VelvoZoPresenter and a Lifecycle into a VelvoZoFragment's fields.
 * They keep no state, so order is free and a repeat call overwrites the field.
 */
package app.velvozo.inject;

import androidx.lifecycle.Lifecycle;

import com.b21.feature.publish.presentation.velvozo.VelvoZoPresenter;

public final class VelvoZoInjector {

    public static void injectPresenter(VelvoZoFragment instance, VelvoZoPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectLifecycleOwner(VelvoZoFragment instance, Lifecycle lifeCycle) {
        instance.lifeCycle = lifeCycle;
    }
}
