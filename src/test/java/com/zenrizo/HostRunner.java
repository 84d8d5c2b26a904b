package com.zenrizo;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.ContentProvider;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import app.network.ApiEndpoints;
import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Runs a test in the program's host: a fresh backend stand-in on a free loopback port, which the
 * setting api.base.url points at, before Robolectric creates com.zenrizo.App; then the manifest's
 * content providers (WorkManager's start among them), which the platform installs with the app.
 */
public class HostRunner extends RobolectricTestRunner {
  public HostRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
      throws Throwable {
    // Retrofit hands its callbacks to the main thread where the VM is Dalvik, as on a device.
    String vm = System.getProperty("java.vm.name");
    System.setProperty("java.vm.name", "Dalvik");
    Class.forName("retrofit2.Platform", true, sandbox.getRobolectricClassLoader());
    System.setProperty("java.vm.name", vm);
    String url = backendstub.Backend.start(0);
    System.setProperty(ApiEndpoints.PROPERTY, url);
    super.beforeTest(sandbox, method, bootstrappedMethod);
  }

  /**
   * The test sees the backend that this runner started: its classes are not loaded again. The class
   * named too keeps this sandbox apart from other runners' (a package is not in the config's equals).
   */
  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        .doNotAcquirePackage("backendstub").doNotAcquireClass("backendstub.Backend").build();
  }

  @Override
  protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
    super.afterTest(method, bootstrappedMethod);
    backendstub.Backend.stop();
    System.clearProperty(ApiEndpoints.PROPERTY);
  }

  /** Lets the background work (the API calls) finish and their results reach the main thread. */
  public static void settle() {
    for (int i = 0; i < 20; i++) {
      org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
    }
    org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  @Override
  protected Class<? extends TestLifecycle> getTestLifecycleClass() {
    return Providers.class;
  }

  /**
   * Installs the content providers that the manifest declares, in the app's default process (named
   * after its package, as the platform names it) with a connected, validated network: WorkManager
   * runs the app's work there as soon as its constraints are met.
   */
  public static class Providers extends DefaultTestLifecycle {
    @Override
    public void beforeTest(Method method) {
      Application app = RuntimeEnvironment.getApplication();
      app.getApplicationInfo().processName = app.getPackageName();
      ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
      org.robolectric.Shadows.shadowOf(network)
          .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
              ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
      NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
      org.robolectric.Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
      org.robolectric.Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
      org.robolectric.Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), capabilities);
      try {
        // The sandbox keeps its static singletons from test to test: androidx.startup and
        // WorkManager start again with this test's App, as they do with each start of the app.
        for (String[] singleton : new String[][] {{"androidx.startup.AppInitializer", "sInstance"},
            {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"},
            {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"}}) {
          java.lang.reflect.Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
          field.setAccessible(true);
          field.set(null, null);
        }
        // FileProvider keeps the roots of each authority, taken from the files dir of the App that
        // asked first: this test's App asks again.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        ProviderInfo[] providers = app.getPackageManager()
            .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
          @SuppressWarnings("unchecked")
          Class<? extends ContentProvider> type =
              (Class<? extends ContentProvider>) Class.forName(provider.name);
          Robolectric.buildContentProvider(type).create(provider);
        }
      } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
