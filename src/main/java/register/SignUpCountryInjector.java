/*
 * Fills the six injected fields of a SignUpCountryView by plain assignment, one static method
 * each; nothing is checked or read back, so the calls can run in any order and a repeated call
 * overwrites.
 */
package register;

import android.app.Activity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import app.di3.ObjectWatcher;
import com.zenrizo.clean.presentation.login.register.SignUpCountryPresenter;
import com.zenrizo.clean.presentation.login.register.SignUpCountryView;
import registration.CountryMapper;

/**
 * Sets SignUpCountryView's injected fields, one method a field, in the order the view declares
 * them (the country step component calls them by these names).
 */
public final class SignUpCountryInjector {
  public static void setPresenter(SignUpCountryView instance, SignUpCountryPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Despite its name, this stores the ObjectWatcher in refWatcher.
   */
  public static void setRouter(SignUpCountryView instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  /**
   * Takes the Lifecycle itself, not an owner, and keeps it in lifecycle.
   */
  public static void setLifecycleOwner(SignUpCountryView instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  public static void setView(SignUpCountryView instance, Activity activity) {
    instance.activity = activity;
  }

  public static void setFragmentManager(SignUpCountryView instance,
      FragmentManager fragmentManager) {
    instance.fragmentManager = fragmentManager;
  }

  public static void setMapper(SignUpCountryView instance, CountryMapper countryHelper) {
    instance.countryHelper = countryHelper;
  }
}
