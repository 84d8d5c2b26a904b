package app.navigation;

import app.analytics2.NavigationTracker;
import com.zenrizo.clean.presentation.MainActivity;
import javax.inject.Provider;

/**
 * The assisted factory of MainActivityNavigator: the tracker comes from its provider, the activity from
 * the caller.
 */
public final class MainActivityNavigator_AssistedFactory implements MainActivityNavigator.Factory {
  private final Provider<NavigationTracker> eventManager;

  public MainActivityNavigator_AssistedFactory(Provider<NavigationTracker> eventManager) {
    this.eventManager = eventManager;
  }

  @Override
  public MainActivityNavigator create(MainActivity activity) {
    return new MainActivityNavigator(eventManager.get(), activity);
  }
}
