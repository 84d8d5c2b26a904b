package pelvavik;

import com.zenrizo.clean.presentation.tagging.pelvavik.PelvaVikActivity;
import com.zenrizo.clean.presentation.tagging.pelvavik.PelvaVikPresenter;

/**
 * Sets PelvaVikActivity's injected presenter under the name its component calls.
 */
public final class PelvaVikInjector {
  public static void injectPresenter(PelvaVikActivity instance, PelvaVikPresenter presenter) {
    instance.presenter = presenter;
  }
}
