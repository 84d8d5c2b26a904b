/*
 * Binds AbstractGridPresenter to whatever CombineModule.providePresenter returns for the given
 * CombineGridPresenter, so the module decides which presenter the grid receives. A null result
 * throws from checkNotNullFromProvides.
 */
package app.combine;

import com.zenrizo.clean.presentation.profile.grid.AbstractGridPresenter;
import com.zenrizo.clean.presentation.profile.grid.CombineGridPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GridPresenterFactory implements Factory<AbstractGridPresenter> {
    public static AbstractGridPresenter provide(CombineGridLayout.CombineModule combineModule, CombineGridPresenter combineGridPresenter) {
        return Preconditions.checkNotNullFromProvides(combineModule.providePresenter(combineGridPresenter));
    }
}
