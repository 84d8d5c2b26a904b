package cyvora;

import com.b21.core.copysuperlinkbutton.presentation.CopyLinkButtonPresenter;
import com.b21.core.copysuperlinkbutton.presentation.CopyLinkIconButton;

/**
 * Sets the button's presenter field directly; a later call replaces the earlier presenter.
 */
public final class CopyLinkIconButtonInjector {
  public static void injectPresenter(CopyLinkIconButton instance, CopyLinkButtonPresenter presenter) {
    instance.presenter = presenter;
  }
}
