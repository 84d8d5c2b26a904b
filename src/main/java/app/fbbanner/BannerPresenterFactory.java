package app.fbbanner;

import base.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to the companion of FbBannerNavigatorFactory. A null result fails the provides check.
 */
public abstract class BannerPresenterFactory implements Factory<FbBannerNavigator> {
    public static FbBannerNavigator createPresenter(BaseActivity baseActivity, FbBannerNavigator.Factory creator) {
        return Preconditions.checkNotNullFromProvides(FbBannerNavigatorFactory.Companion.create(baseActivity, creator));
    }
}
