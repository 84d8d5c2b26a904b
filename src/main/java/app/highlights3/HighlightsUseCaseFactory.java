/*
 * Delegates to HighlightsFactory.Companion.create with the activity and creator and returns its
 * HighlightsOutNavigator. A null result fails Dagger's provides check.
 */
package app.highlights3;

import base.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class HighlightsUseCaseFactory implements Factory<HighlightsOutNavigator> {
    public static HighlightsOutNavigator createUseCase(BaseActivity baseActivity, HighlightsOutNavigator.Factory creator) {
        return Preconditions.checkNotNullFromProvides(HighlightsFactory.Companion.create(baseActivity, creator));
    }
}
