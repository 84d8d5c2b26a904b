/*
 * Assigns each dependency of a ProfileLayout to its field, one static inject method per field. It
 * also adds set aliases that do nothing but forward to an inject method. Every write is a single
 * plain assignment with no null check. So when an inject method and its alias are both called for
 * the same field, whichever ran last wins.
 */
package com.zenrizo.clean.presentation.profile.user.profile;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.analytics2.ProductEventLogger;
import app.di2.AppComponent;
import app.di3.ObjectWatcher;

import com.zenrizo.clean.presentation.base.ContestChecker;
import com.zenrizo.clean.presentation.base.UnreadNotificationsChecker;

import com.bumptech.glide.RequestManager;

public final class ProfileFragmentMembersInjector
{
  public static void injectComponent(ProfileLayout instance,
                                     AppComponent component) {
    instance.appComponent = component;
  }
  
  public static void injectActivity(ProfileLayout instance, Activity activity) {
    instance.activity = activity;
  }
  
  public static void injectFirstLoad(ProfileLayout instance, boolean firstLoad) {
    // The firstLoad argument is stored in the hasNavigation field.
    instance.hasNavigation = firstLoad;
  }
  
  public static void injectPresenter(ProfileLayout instance,
                                     ProfilePresenter presenter) {
    instance.presenter = presenter;
  }
  
  public static void injectListener(ProfileLayout instance, ProfileLayout.ProfileTab listener) {
    // The listener parameter is stored as the layout's profileTab.
    instance.profileTab = listener;
  }
  
  public static void injectRefWatcher(ProfileLayout instance,
                                      ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }
  
  public static void injectLifecycle(ProfileLayout instance, Lifecycle lifecycle) {
    // Only stores the Lifecycle; nothing here observes it or registers with it.
    instance.lifecycle = lifecycle;
  }
  
  public static void injectFragmentManager(ProfileLayout instance, FragmentManager fragmentManager) {
    instance.fragmentManager = fragmentManager;
  }
  
  public static void injectRequestManager(ProfileLayout instance,
                                          RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
  
  public static void injectEventLogger(ProfileLayout instance, ProductEventLogger eventLogger) {
    instance.productEventLogger = eventLogger;
  }
  
  public static void injectContestChecker(ProfileLayout instance,
                                          ContestChecker contestChecker) {
    instance.contestChecker = contestChecker;
  }
  
  public static void injectCampaignChecker(ProfileLayout instance,
                                           CampaignChecker campaignChecker) {
    instance.campaignChecker = campaignChecker;
  }
  
  public static void injectUnreadNotificationsChecker(ProfileLayout instance,
                                                      UnreadNotificationsChecker unreadNotificationsChecker) {
    instance.unreadNotificationsChecker = unreadNotificationsChecker;
  }

  /*
   * The same setters under the names the profile component in ActivityComponentFactory calls.
   */

  public static void setUnreadNotificationsChecker(ProfileLayout instance,
      UnreadNotificationsChecker unreadNotificationsChecker) {
    // Forwards unchanged, so the only logic for this field is the assignment in
    // injectUnreadNotificationsChecker.
    injectUnreadNotificationsChecker(instance, unreadNotificationsChecker);
  }

  public static void setContestChecker(ProfileLayout instance, ContestChecker contestChecker) {
    injectContestChecker(instance, contestChecker);
  }

  public static void setCampaignChecker(ProfileLayout instance, CampaignChecker campaignChecker) {
    injectCampaignChecker(instance, campaignChecker);
  }

  public static void setPresenter(ProfileLayout instance, ProfilePresenter presenter) {
    injectPresenter(instance, presenter);
  }

  public static void setTracker(ProfileLayout instance, AppComponent component) {
    // Writes the AppComponent into appComponent through injectComponent.
    injectComponent(instance, component);
  }

  public static void setLifecycle(ProfileLayout instance, Lifecycle lifecycle) {
    injectLifecycle(instance, lifecycle);
  }

  public static void setFirstLoad(ProfileLayout instance, boolean firstLoad) {
    // Passes the flag to injectFirstLoad, so it ends up in hasNavigation.
    injectFirstLoad(instance, firstLoad);
  }

  public static void setNavigator(ProfileLayout instance, ObjectWatcher refWatcher) {
    // Takes an ObjectWatcher and stores it as refWatcher through injectRefWatcher.
    injectRefWatcher(instance, refWatcher);
  }

  public static void setFragmentManager(ProfileLayout instance, FragmentManager fragmentManager) {
    injectFragmentManager(instance, fragmentManager);
  }

  public static void setActivity(ProfileLayout instance, Activity activity) {
    // Forwards to injectActivity. The set and inject paths write the same field, so mixing them on
    // one instance keeps only the last value.
    injectActivity(instance, activity);
  }

  public static void setListener(ProfileLayout instance, ProfileLayout.ProfileTab listener) {
    injectListener(instance, listener);
  }

  public static void setImageLoader(ProfileLayout instance, ProductEventLogger eventLogger) {
    // Takes a ProductEventLogger and stores it as productEventLogger through injectEventLogger.
    injectEventLogger(instance, eventLogger);
  }

  public static void setRequestManager(ProfileLayout instance, RequestManager requestManager) {
    injectRequestManager(instance, requestManager);
  }
}
