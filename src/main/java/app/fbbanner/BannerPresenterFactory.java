package app.fbbanner;

import base.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to the companion of FbBannerPresenterFactory. A null result fails the provides check.
 */
public abstract class BannerPresenterFactory implements Factory<FbBannerPresenter> {
    public static FbBannerPresenter createPresenter(BaseActivity baseActivity, FbBannerPresenter.Factory creator) {
        return Preconditions.checkNotNullFromProvides(FbBannerPresenterFactory.Companion.create(baseActivity, creator));
    }
}
