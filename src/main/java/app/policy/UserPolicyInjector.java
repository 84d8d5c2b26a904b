/*
 * Assigns a UserPolicyPresenter and a Lifecycle into a UserPolicyFragment's presenter and
 * lifeCycle fields, one field per static method.
 */
package app.policy;

import com.zenrizo.clean.presentation.self.policy.UserPolicyFragment;
import com.zenrizo.clean.presentation.self.policy.UserPolicyPresenter;
import androidx.lifecycle.Lifecycle;

public final class UserPolicyInjector {
    public static void injectPresenter(UserPolicyFragment userPolicyFragment, UserPolicyPresenter presenter) {
        userPolicyFragment.presenter = presenter;
    }

    public static void injectLifecycleOwner(UserPolicyFragment userPolicyFragment, Lifecycle lifecycleOwner) {
        userPolicyFragment.lifeCycle = lifecycleOwner;
    }
}
