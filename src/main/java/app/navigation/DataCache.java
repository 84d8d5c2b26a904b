package app.navigation;

import app.analytics2.NavigationTracker;
import com.zenrizo.clean.presentation.MainActivity;
import javax.inject.Provider;

/**
 * The assisted factory of MainNavigator2: the tracker comes from its provider, the activity from
 * the caller.
 */
public final class DataCache implements MainNavigator2.Factory {
  private final Provider<NavigationTracker> eventManager;

  public DataCache(Provider<NavigationTracker> eventManager) {
    this.eventManager = eventManager;
  }

  @Override
  public MainNavigator2 create(MainActivity activity) {
    return new MainNavigator2(eventManager.get(), activity);
  }
}
