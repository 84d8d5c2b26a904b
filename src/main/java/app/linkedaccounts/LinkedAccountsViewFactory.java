package app.linkedaccounts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LinkedAccountsViewFactory implements Factory<LinkedAccountsView> {
  /**
   * checkNotNull makes a null view from the module fail here, not later.
   */
  public static LinkedAccountsView provideView(LinkedAccountsLayout.LinkedAccountsModule module) {
    return Preconditions.checkNotNull(module.provideView());
  }
}
