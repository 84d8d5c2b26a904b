/*
 * Remembers the last selected listener and the last reselected listener passed to the bar, and
 * hands them back through getters. Both setters still pass the listener on to the base view, so a
 * caller can read the current listener and clear it before selecting an item itself. It can then
 * set that listener again later.
 */
package com.zenrizo.clean.presentation.base.view;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The main screen's bottom bar. It keeps the listeners it was given, so MainActivity can take
 * them off while it selects a tab itself and put them back afterwards.
 */
public class MyBottomNavigationView extends BottomNavigationView {

  /**
   * Both fields are null until their setter is called, and afterwards hold whatever was last
   * passed, null included.
   */
  private OnNavigationItemSelectedListener onNavigationItemSelectedListener;
  private OnNavigationItemReselectedListener onNavigationItemReselectedListener;

  public MyBottomNavigationView(Context context) {
    super(context);
  }

  public MyBottomNavigationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MyBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public OnNavigationItemSelectedListener getOnNavigationItemSelectedListener() {
    return onNavigationItemSelectedListener;
  }

  @Override
  public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
    onNavigationItemSelectedListener = listener;
    // super still registers the listener, so user taps keep reaching it.
    super.setOnNavigationItemSelectedListener(listener);
  }

  public OnNavigationItemReselectedListener getOnNavigationItemReselectedListener() {
    return onNavigationItemReselectedListener;
  }

  @Override
  public void setOnNavigationItemReselectedListener(OnNavigationItemReselectedListener listener) {
    onNavigationItemReselectedListener = listener;
    // This mirrors the selected-listener setter: it stores the listener first, then registers it.
    super.setOnNavigationItemReselectedListener(listener);
  }
}
