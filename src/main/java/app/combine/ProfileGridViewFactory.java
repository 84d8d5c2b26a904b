/*
 * Binds ProfileGridView to the object ViewModule.provideView returns; a null result throws instead
 * of being injected.
 */
package app.combine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProfileGridViewFactory implements Factory<ProfileGridView> {
    public static ProfileGridView provide(CombineGridLayout.ViewModule viewModule) {
        return Preconditions.checkNotNullFromProvides(viewModule.provideView());
    }
}
