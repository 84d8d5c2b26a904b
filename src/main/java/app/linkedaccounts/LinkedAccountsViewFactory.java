package app.linkedaccounts;

import factory.Factory;
import factory.Preconditions;

public final class LinkedAccountsViewFactory implements Factory<LinkedAccountsView> {
  /**
   * checkNotNull makes a null view from the module fail here, not later.
   */
  public static LinkedAccountsView provideView(LinkedAccountsLayout.LinkedAccountsModule module) {
    return Preconditions.checkNotNull(module.provideView());
  }
}
