/*
 * Exposes CombineModule.provideProductId as a String binding, throwing instead of injecting null.
 */
package app.combine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GridNameFactory implements Factory<String> {
    public static String provideName(CombineGridLayout.CombineModule combineModule) {
        return Preconditions.checkNotNullFromProvides(combineModule.provideProductId());
    }
}
