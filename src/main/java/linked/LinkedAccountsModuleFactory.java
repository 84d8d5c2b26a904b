package linked;

import app.linkedaccounts.LinkedAccountsLayout;
import app.linkedaccounts.LinkedAccountsView;
import dagger.internal.Preconditions;

/**
 * Provides, from the linked accounts screen's module, the view its presenter reports to.
 */
public final class LinkedAccountsModuleFactory {
  public static LinkedAccountsView provide(LinkedAccountsLayout.LinkedAccountsModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
