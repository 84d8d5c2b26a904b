package app.comments;

import injection.Factory;
import injection.ProviderUtils;

public final class CommentsPresenterFactory implements Factory<CommentsView> {
    /**
     * Returns the module's screen as the view. A null from getScreen fails the provides check.
     */
    public static CommentsView createPresenter(CommentsScreen.ScreenModule screenModule) {
        return ProviderUtils.checkNotNullFromProvides(screenModule.getScreen());
    }
}
