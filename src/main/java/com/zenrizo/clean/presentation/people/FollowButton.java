/*
 * A LinearLayout that inflates its own label and icon and shows one of two looks depending on a
 * FollowingState. A click flips the state and reports the new value to the listener, but only
 * after bind has supplied a listener. bind sets the listener and the state together and then
 * redraws. updateAppearance renders any state other than FOLLOWING, including null, with the
 * follow look.
 */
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

import com.zenrizo.R;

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
    LayoutInflater.from(context).inflate(R.layout.followButton, this, true);
    label = (TextView)findViewById(R.id.followText);
    icon = (ImageView)findViewById(R.id.followIcon);
    setOnClickListener(view -> onButtonClick(view));
    // This runs before any bind, while state is still null, so a new button starts in the follow
    // look.
    updateAppearance();
  }
  
  private void onButtonClick(View view) {
    toggle();
  }
  
  private void toggle() {
    // Without a listener, neither the state nor the look changes, so an unbound button ignores
    // clicks.
    if (listener != null) {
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
      label.setText(getContext().getString(R.string.following));
      label.setTextColor(ContextCompat.getColor(getContext(), R.color.followingText));
      // 0 is View.VISIBLE, and 8 below is View.GONE, so in the follow look the icon takes up no
      // space.
      icon.setVisibility(0);
      setBackgroundResource(R.drawable.followingBackground);
    } else {
      label.setText(getContext().getString(R.string.follow));
      label.setTextColor(ContextCompat.getColor(getContext(), R.color.followText));
      icon.setVisibility(8);
      setBackgroundResource(R.drawable.followBackground);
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
