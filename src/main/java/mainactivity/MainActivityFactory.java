package mainactivity;

import base.BaseActivity;
import com.zenrizo.clean.presentation.MainActivity;
import dagger.internal.Factory;

/**
 * Provides the main activity component's activity as the MainActivity it is; the main component
 * is only built for a MainActivity.
 */
public abstract class MainActivityFactory implements Factory<MainActivity> {
  public static MainActivity provide(BaseActivity activity) {
    return (MainActivity) activity;
  }
}
