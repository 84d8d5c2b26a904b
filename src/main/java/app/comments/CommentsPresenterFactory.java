/*
 * Provider that hands out the screen held by a CommentsScreen.ScreenModule as the CommentsView.
 */
package app.comments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentsPresenterFactory {
    /**
     * If getScreen returns null, Dagger's provides check throws instead of returning it.
     */
    public static CommentsView createPresenter(CommentsScreen.ScreenModule screenModule) {
        return Preconditions.checkNotNullFromProvides(screenModule.getScreen());
    }
}
