package hashtag;

import android.app.Activity;
import android.graphics.Point;
import com.bumptech.glide.RequestManager;
import com.zenrizo.clean.presentation.hashtags.HashtagFilterPresenter;
import com.zenrizo.clean.presentation.hashtags.HashtagFilterScreen;

/**
 * Sets HashtagFilterScreen's injected fields, one method a field, in the order the screen declares
 * them (the hashtag filter component calls them by these names).
 */
public final class HashtagFilterScreenInjector {
  public static void setPresenter(HashtagFilterScreen instance, HashtagFilterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setMain(HashtagFilterScreen instance, Point displaySize) {
    instance.displaySize = displaySize;
  }

  public static void setView(HashtagFilterScreen instance, Activity activity) {
    instance.activity = activity;
  }

  public static void setGlideRequestManager(HashtagFilterScreen instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
