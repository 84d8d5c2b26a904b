package currency;

import com.bumptech.glide.RequestManager;
import com.zenrizo.clean.presentation.share.doityourself.DoItYourselfActivity;
import com.zenrizo.clean.presentation.share.doityourself.DoItYourselfPresenter;

/**
 * Sets DoItYourselfActivity's injected fields, one method a field, in the order the activity
 * declares them (the do-it-yourself component calls them by these names).
 */
public final class DoItYourselfInjector {
  public static void injectPresenter(DoItYourselfActivity instance,
      DoItYourselfPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRequestManager(DoItYourselfActivity instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
