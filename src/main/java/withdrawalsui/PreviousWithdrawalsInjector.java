package withdrawalsui;

import com.b21.feature.rewards.presentation.withdrawals.PreviousWithdrawalsActivity;
import com.b21.feature.rewards.presentation.withdrawals.WithdrawalsPresenter;

/**
 * Members injector of PreviousWithdrawalsActivity in the style of the generated ones: each setter assigns one field
 * directly, and a second call replaces it.
 */
public final class PreviousWithdrawalsInjector {
    private PreviousWithdrawalsInjector() {
    }

    public static void setPresenter(final PreviousWithdrawalsActivity instance, final WithdrawalsPresenter value) {
        instance.presenter = value;
    }
}
