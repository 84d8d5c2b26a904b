/*
 * Writes a given InvoicePresenter straight into the InvoiceActivity presenter field.
 */
package app.di.invoice;

import com.b21.feature.rewards.presentation.invoice.InvoiceActivity;
import com.b21.feature.rewards.presentation.invoice.InvoicePresenter;

public final class InvoiceInjector {
    public static void setPresenter(final InvoiceActivity instance, final InvoicePresenter presenter) {
        instance.presenter = presenter;
    }
}
