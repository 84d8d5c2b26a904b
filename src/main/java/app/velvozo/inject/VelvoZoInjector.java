package app.velvozo.inject;

import androidx.lifecycle.h_2;

import com.b21.feature.publish.presentation.velvozo.VelvoZoPresenter;

/**
 * Writes the presenter and the lifecycle owner straight into the fragment's fields, replacing
 * earlier values.
 */
public final class VelvoZoInjector {

    public static void injectPresenter(VelvoZoFragment instance, VelvoZoPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectLifecycleOwner(VelvoZoFragment instance, h_2 lifeCycle) {
        instance.lifeCycle = lifeCycle;
    }
}
