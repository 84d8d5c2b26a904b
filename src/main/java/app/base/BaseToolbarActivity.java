/*
 * Base activity that adds an optional toolbar and a lazily built per-activity component. Setting a
 * layout triggers toolbar setup: if the layout holds the view with R.id.toolbar, that view becomes
 * the support action bar, its navigation click goes to onBackPressed, and its title is cleared.
 * Title changes go through setToolbarTitle, which updates both the window title and the toolbar.
 * The ActivityDelegate is created in onCreate, so setDelegateEnabled and releaseDelegate need
 * onCreate to have run first.
 */
package app.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;
import appcomponent.ApplicationComponentKt;
import app.di2.ActivityUtilsProvider;
import app.di2.AppComponent;
import com.zenrizo.R;
import app.ui.ActivityDelegate;

public abstract class BaseToolbarActivity extends BaseActivity implements
      ActivityUtilsProvider {

  protected Toolbar toolbar;
  private ActivityDelegate delegate;
  private AppComponent component;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    delegate = new ActivityDelegate(this);
  }

  /**
   * The Home item triggers back navigation and is still passed to super, whose return value is the
   * result.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * The toolbar lookup must follow super.setContentView, because the view only exists once the
   * layout is inflated.
   */
  @Override public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    setupToolbar();
  }

  public void setDelegateEnabled(boolean enabled) {
    delegate.setEnabled(enabled);
  }

  private void setupToolbar() {
    toolbar = findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      toolbar.setNavigationOnClickListener(this::onNavigationClick);
      resetTitle();
    }
  }

  private void onNavigationClick(View v) {
    onBackPressed();
  }

  public void releaseDelegate() {
    delegate.release();
  }

  // Built lazily on first request.
  @Override public AppComponent getActivityUtils() {
    if (component == null) {
      component = ApplicationComponentKt.component(this)
            .activityComponentBuilder()
            .activity(this)
            .build();
    }
    return component;
  }

  @Override public void setTitle(int titleId) {
    setToolbarTitle(getString(titleId));
  }

  protected void resetTitle() {
    if (toolbar != null) {
      setToolbarTitle("");
    }
  }

  /**
   * A null title still reaches super.setTitle but leaves the toolbar text unchanged; the toolbar
   * is shown whenever it is present, even for an empty title.
   */
  public void setToolbarTitle(String title) {
    if (toolbar != null) {
      setToolbarVisibility(View.VISIBLE);
    }
    super.setTitle(title);
    if (title != null && toolbar != null) {
      toolbar.setTitle(title);
    }
  }

  /**
   * Unlike the title methods, this has no null check and needs a layout that supplied the toolbar
   * view.
   */
  public void setToolbarVisibility(int visibility) {
    toolbar.setVisibility(visibility);
  }
}
