package genderfilter;

import com.b21.feature.genderfilter.FilterPostsGenderPresenter;
import com.b21.feature.genderfilter.GenderFilterLayout;

/**
 * Sets GenderFilterLayout's injected presenter under the name the gender filter component calls.
 */
public final class GenderFilterPresenterInjector {
  public static void injectPresenter(GenderFilterLayout instance,
      FilterPostsGenderPresenter presenter) {
    instance.presenter = presenter;
  }
}
