package genderage;

import com.zenrizo.clean.presentation.self.GenderAgeFormActivity;
import com.zenrizo.clean.presentation.self.GenderAgeFormPresenter;

/**
 * Sets GenderAgeFormActivity's injected presenter under the name its component calls.
 */
public final class GenderAgeFormActivityInjector {
  public static void injectPresenter(GenderAgeFormActivity instance,
      GenderAgeFormPresenter presenter) {
    instance.presenter = presenter;
  }
}
