package tagging;

import com.zenrizo.clean.presentation.tagging.SelectCategoryActivity;
import com.zenrizo.clean.presentation.tagging.SelectCategoryPresenter;

/**
 * Sets SelectCategoryActivity's injected presenter under the name its component calls.
 */
public final class SelectCategoryMembersInjector {
  public static void injectPresenter(SelectCategoryActivity instance,
      SelectCategoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
