/*
 * Sets the presenter on a ButtonersCollectionView by writing its presenter field directly, so that
 * field must stay public for this cross-package write.
 */
package app.discover.buttoners;

import com.b21.feature.discover.buttoners.ButtonersCollectionView;
import com.b21.feature.discover.buttoners.ButtonersPresenter;

public final class ButtonersViewBinder {
  public static void bindPresenter(ButtonersCollectionView instance, ButtonersPresenter presenter) {
    instance.presenter = presenter;
  }
}
