package newformui;

import androidx.fragment.app.FragmentManager;
import app.system.SystemInfoReader;
import com.b21.feature.rewards.presentation.newform.NewRewardsFormActivity;
import com.b21.feature.rewards.presentation.newform.NewRewardsFormPresenter;

/**
 * Members injector of NewRewardsFormActivity in the style of the generated ones: each setter assigns one field
 * directly, and a second call replaces it.
 */
public final class RewardsNewFormInjector {
    private RewardsNewFormInjector() {
    }

    public static void setFragmentManager(final NewRewardsFormActivity instance, final FragmentManager value) {
        instance.fragmentManager = value;
    }

    public static void setPresenter(final NewRewardsFormActivity instance, final NewRewardsFormPresenter value) {
        instance.presenter = value;
    }

    public static void setPhotoUploader(final NewRewardsFormActivity instance, final SystemInfoReader value) {
        instance.systemInfoUseCase = value;
    }
}
