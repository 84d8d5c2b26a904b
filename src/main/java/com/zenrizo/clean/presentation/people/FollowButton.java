package com.zenrizo.clean.presentation.people;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.profiles.FollowingState;

import res.people.ColorIds;
import res.people.DrawableIds;
import res.people.LayoutIds;
import res.people.StringIds;
import res.people.ViewIds;

/**
 * Only the two-argument constructor exists, the one used when inflating from layout XML.
 */
public class FollowButton extends LinearLayout {
  private ImageView icon;
  
  private FollowingState state;
  
  private TextView label;
  
  private OnFollowChangedListener listener;
  
  public FollowButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }
  
  private void init(Context context) {
    LayoutInflater.from(context).inflate(LayoutIds.followButton, this, true);
    label = (TextView)findViewById(ViewIds.followText);
    icon = (ImageView)findViewById(ViewIds.followIcon);
    setOnClickListener(view -> onButtonClick(view));
    // Until bind runs, state is null, so the button shows the not-following look.
    updateAppearance();
  }
  
  private void onButtonClick(View view) {
    toggle();
  }
  
  private void toggle() {
    // Clicks before a listener is bound change nothing, not even the look.
    if (listener != null) {
      // State flips locally before the listener hears the new value, and nothing here reverts it.
      if (state == FollowingState.FOLLOWING) {
        state = FollowingState.NOTFOLLOWING;
        listener.onFollowChanged(false);
      } else {
        state = FollowingState.FOLLOWING;
        listener.onFollowChanged(true);
      } 
      updateAppearance();
    } 
  }
  
  public void updateAppearance() {
    if (state == FollowingState.FOLLOWING) {
      label.setText(getContext().getString(StringIds.following));
      label.setTextColor(ContextCompat.getColor(getContext(), ColorIds.followingText));
      // 0 is View.VISIBLE and 8 below is View.GONE, so the icon takes no space when not following.
      icon.setVisibility(0);
      setBackgroundResource(DrawableIds.followingBackground);
    } else {
      label.setText(getContext().getString(StringIds.follow));
      label.setTextColor(ContextCompat.getColor(getContext(), ColorIds.followText));
      icon.setVisibility(8);
      setBackgroundResource(DrawableIds.followBackground);
    } 
  }
  
  public void bind(OnFollowChangedListener listener, FollowingState state) {
    this.listener = listener;
    this.state = state;
    updateAppearance();
  }
  
  public static interface OnFollowChangedListener {
    void onFollowChanged(boolean following);
  }
}
