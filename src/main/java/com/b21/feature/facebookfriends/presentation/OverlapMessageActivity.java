/*
 * Shows a message handed over in the launching intent and closes itself with a fade, either when
 * the user taps the layout or two seconds after creation. createMessageIntent writes the text
 * under the "message" extra, and onCreate must read it back before setupViews puts it on screen.
 */
package com.b21.feature.facebookfriends.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import shared.core.common.ui.R;

public class OverlapMessageActivity extends AppCompatActivity {

  private String message;

  public static Intent createMessageIntent(Context context, String message) {
    Intent intent = new Intent(context, OverlapMessageActivity.class);
    intent.putExtra("message", message);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getIntent() != null && getIntent().getExtras() != null) {
      // A missing extra gives an empty string, which setupViews treats the same as no message.
      message = getIntent().getExtras().getString("message", "");
    }
    setupViews();
    scheduleAutoClose();
  }

  private void setupViews() {
    setContentView(R.layout.activity_overlap_message);

    FrameLayout container = findViewById(R.id.layout_overlap_message);
    container.setOnClickListener(view -> finishWithFade());

    TextView messageView = findViewById(R.id.tv_overlap_message);
    // An empty or null message leaves whatever text the layout itself declares.
    if (!TextUtils.isEmpty(message)) {
      messageView.setText(message);
    }
  }

  private void scheduleAutoClose() {
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        finishWithFade();
      }
    }, 2000);
  }

  private void finishWithFade() {
    finish();
    overridePendingTransition(0, R.anim.fade_exit);
  }
}
