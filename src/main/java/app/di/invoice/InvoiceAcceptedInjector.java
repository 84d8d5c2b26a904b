/*
 * Sets a dependency directly on an InvoiceAcceptedActivity field from outside the class.
 */
package app.di.invoice;

import app.abtest.SuperlinksRewardsStatus;

import com.b21.feature.rewards.presentation.invoice.InvoiceAcceptedActivity;

public final class InvoiceAcceptedInjector {


    /**
     * Despite the method name, the value is stored in the activity's superLinksABTestUseCase
     * field.
     */
    public static void setViewModel(final InvoiceAcceptedActivity instance, final SuperlinksRewardsStatus superlinksRewardsStatus) {
        instance.superLinksABTestUseCase = superlinksRewardsStatus;
    }

}
