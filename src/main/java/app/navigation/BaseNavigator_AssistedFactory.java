package app.navigation;

import androidx.appcompat.app.AppCompatActivity;
import app.analytics2.NavigationTracker;
import javax.inject.Provider;

/**
 * The assisted factory of BaseNavigator: the tracker comes from its provider, the activity from the
 * caller.
 */
public final class BaseNavigator_AssistedFactory implements BaseNavigator.Factory {
  private final Provider<NavigationTracker> eventManager;

  public BaseNavigator_AssistedFactory(Provider<NavigationTracker> eventManager) {
    this.eventManager = eventManager;
  }

  @Override
  public BaseNavigator create(AppCompatActivity activity) {
    return new BaseNavigator(eventManager.get(), activity);
  }
}
