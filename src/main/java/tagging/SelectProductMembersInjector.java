package tagging;

import com.zenrizo.clean.presentation.tagging.SelectProductActivity;
import com.zenrizo.clean.presentation.tagging.SelectProductPresenter;

/**
 * Sets SelectProductActivity's injected presenter under the name its component calls.
 */
public final class SelectProductMembersInjector {
  public static void injectPresenter(SelectProductActivity instance,
      SelectProductPresenter presenter) {
    instance.presenter = presenter;
  }
}
