package contactui;

import com.b21.feature.rewards.presentation.contact.RewardsContactActivity;
import com.b21.feature.rewards.presentation.contact.RewardsContactPresenter;

/**
 * Members injector of RewardsContactActivity in the style of the generated ones: each setter assigns one field
 * directly, and a second call replaces it.
 */
public final class RewardsContactInjector {
    private RewardsContactInjector() {
    }

    public static void setPresenter(final RewardsContactActivity instance, final RewardsContactPresenter value) {
        instance.presenter = value;
    }
}
