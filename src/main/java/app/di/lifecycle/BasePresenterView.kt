package app.di.lifecycle

/**
 * The presenter view laid out in a row or column: the same class as lifecycle.LifecycleView, under
 * the name the filter sections use.
 */
typealias BasePresenterView<P> = lifecycle.LifecycleView<P>
