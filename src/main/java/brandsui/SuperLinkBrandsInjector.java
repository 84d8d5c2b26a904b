package brandsui;

import com.b21.feature.rewards.presentation.rewards.promoted.brands.SuperLinkBrandsActivity;
import com.b21.feature.rewards.presentation.rewards.promoted.brands.SuperLinkBrandsPresenter;
import com.bumptech.glide.RequestManager;

/**
 * Members injector of SuperLinkBrandsActivity in the style of the generated ones: each setter assigns one field
 * directly, and a second call replaces it.
 */
public final class SuperLinkBrandsInjector {
    private SuperLinkBrandsInjector() {
    }

    public static void setPresenter(final SuperLinkBrandsActivity instance, final SuperLinkBrandsPresenter value) {
        instance.presenter = value;
    }

    public static void setRequestManager(final SuperLinkBrandsActivity instance, final RequestManager value) {
        instance.requestManager = value;
    }
}
