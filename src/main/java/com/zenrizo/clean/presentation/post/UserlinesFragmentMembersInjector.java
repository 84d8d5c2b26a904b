/*
 * Writes a presenter, an adapter, a component and a navigator into the matching fields of a
 * UserlinesView2, one static method for each. Every method is a single assignment with no null
 * check, so the last call for a field wins.
 */
package com.zenrizo.clean.presentation.post;

import app.navigation.Navigator;

import feed.adapter.UserlineAdapter;

public final class UserlinesFragmentMembersInjector
{
  public static void injectPresenter(UserlinesView2 instance,
                                     UserlinesPresenter presenter) {
    instance.presenter = presenter;
  }
  
  public static void injectAdapter(UserlinesView2 instance, UserlineAdapter adapter)
  {
    instance.adapter = adapter;
  }
  
  public static void injectComponent(UserlinesView2 instance,
                                     UserlinesView2.UserlinesComponent component) {
    instance.component = component;
  }
  
  public static void injectNavigator(UserlinesView2 instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
