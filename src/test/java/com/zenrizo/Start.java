package com.zenrizo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.network.ApiEndpoints;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README: tools/build.sh test -Dtest=Start): starts the backend stand-in on a
 * free loopback port, points every API base URL at it (system property api.base.url), lets
 * Robolectric create the App of the manifest, starts the launcher Activity, follows the Activities
 * that it starts in its place, and prints the texts that the screen shows and writes
 * target/start.png.
 */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("backend stand-in: " + System.getProperty(ApiEndpoints.PROPERTY));
    System.out.println("application: " + app.getClass().getName());
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
    String name = found.get(0).activityInfo.name;
    launch.setComponent(new ComponentName(app, name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    Activity activity = open(launch);
    // A launcher that finishes at once hands on to the Activity that it started (the welcome
    // screen for a logged-out user).
    for (int hops = 0; hops < 5 && activity.isFinishing(); hops++) {
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next == null) break;
      activity = open(next);
    }
    HostRunner.settle();
    System.out.println("screen: " + activity.getClass().getName());
    View root = activity.getWindow().getDecorView();
    List<String> texts = new ArrayList<>();
    visibleTexts(root, texts);
    for (String text : texts) System.out.println("  | " + text);
    screenshot(root, new File("target/start.png"));
  }

  private static Activity open(Intent intent) {
    System.out.println("starting " + intent.getComponent().getClassName());
    ActivityController<? extends Activity> controller;
    try {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> type =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      controller = Robolectric.buildActivity(type, intent);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("not built yet: " + intent.getComponent().getClassName(), e);
    }
    // An Activity that finishes in onCreate gets no further lifecycle calls, as on a device.
    controller.create();
    if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
    HostRunner.settle();
    return controller.get();
  }

  private static void visibleTexts(View view, List<String> out) {
    if (!view.isShown()) return;
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) out.add(text.toString());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) visibleTexts(group.getChildAt(i), out);
    }
  }

  private static void screenshot(View root, File file) {
    try {
      Bitmap bitmap =
          Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      file.getParentFile().mkdirs();
      try (FileOutputStream out = new FileOutputStream(file)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("screenshot: " + file.getAbsolutePath());
    } catch (Exception | LinkageError e) {
      System.out.println("no screenshot: " + e);
    }
  }
}
