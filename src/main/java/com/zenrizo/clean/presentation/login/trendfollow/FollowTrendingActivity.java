/*
 * Hosts a FollowTrendingFragment: createStylesIntent packs the seen trend ids and a birth date
 * into extras, onCreated unpacks them into the fragment on first creation, and the fragment calls
 * back navigateToMain, which opens the main screen in a fresh task.
 */
package com.zenrizo.clean.presentation.login.trendfollow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenrizo.clean.presentation.MainActivity;
import com.zenrizo.clean.presentation.base.activity.BaseInjectedActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FollowTrendingActivity extends BaseInjectedActivity implements FollowTrendingFragment.Listener {

  public static Intent createStylesIntent(Context context, List<Long> seenTrends, Date birthDate) {
    Bundle bundle = new Bundle();
    // Copies into an ArrayList because putSerializable needs a Serializable, and the incoming List
    // need not be one.
    ArrayList af = new ArrayList();
    af.addAll(seenTrends);
    bundle.putSerializable("cluster_styles_to_follow", af);
    // Stored as epoch milliseconds; birthDate must be non-null, and onCreated reads 0 when the
    // extra is absent.
    bundle.putLong("birth_date", birthDate.getTime());
    Intent intent = new Intent(context, FollowTrendingActivity.class);
    intent.putExtras(bundle);
    return intent;
  }

  @Override protected void initializeView() {
    initializeDefaultView();
  }

  @Override public void onBackPressed() {
    //Skip
  }

  @Override public void navigateToMain() {
    Intent intent = MainActivity.Companion.createIntent(this);
    // Clearing the task removes this activity and all below it, so back from main cannot return
    // here.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    overridePendingTransition(0, android.R.anim.fade_out);
  }

  @Override
  protected void onCreated(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      addFragment(FollowTrendingFragment.Companion.newInstance(
          (ArrayList<Long>) getIntent().getSerializableExtra("cluster_styles_to_follow"),
          getIntent().getLongExtra("birth_date", 0)));
    }
    getComponent().inject(this);
  }
}
