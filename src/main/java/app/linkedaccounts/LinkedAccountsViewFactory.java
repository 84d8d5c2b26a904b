/*
 * Supplies the LinkedAccountsView built by a LinkedAccountsLayout.LinkedAccountsModule, delegating
 * each get() to the module through the static provideView.
 */
package app.linkedaccounts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LinkedAccountsViewFactory implements Factory<LinkedAccountsView> {
  private final LinkedAccountsLayout.LinkedAccountsModule module;

  public LinkedAccountsViewFactory(LinkedAccountsLayout.LinkedAccountsModule module) {
    this.module = module;
  }

  @Override
  public LinkedAccountsView get() {
    return provideView(module);
  }

  public static LinkedAccountsViewFactory create(LinkedAccountsLayout.LinkedAccountsModule module) {
    return new LinkedAccountsViewFactory(module);
  }

  public static LinkedAccountsView provideView(LinkedAccountsLayout.LinkedAccountsModule module) {
    // checkNotNull throws a NullPointerException when the module returns null, so consumers never
    // receive a null view.
    return Preconditions.checkNotNull(module.provideView());
  }
}
