/*
 * Lazily created singleton TaskExecutor that forwards disk IO work, main-thread checks and
 * main-thread posts to a delegate, which starts as a DefaultTaskExecutor. Two static Executor
 * wrappers look up the singleton on every call and route work to it, so they can be handed out
 * before the singleton exists.
 */
package executor;

import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import java.util.concurrent.Executor;

public class AppExecutors extends TaskExecutor {

  private static final Executor mainThreadExecutor = new Executor() {
    @Override public void execute(Runnable command) {
      AppExecutors.getInstance().postToMainThread(command);
    }
  };
  private static final Executor diskIOExecutor = new Executor() {
    @Override public void execute(Runnable command) {
      AppExecutors.getInstance().executeOnDiskIO(command);
    }
  };

  /**
   * volatile lets the double-checked lock in getInstance hand other threads a fully built
   * instance.
   */
  private static volatile AppExecutors instance;

  private TaskExecutor defaultDelegate = new DefaultTaskExecutor();
  private TaskExecutor delegate = defaultDelegate;

  private AppExecutors() {
  }

  public static Executor getMainThreadExecutor() {
    return mainThreadExecutor;
  }

  public static Executor getDiskIOExecutor() {
    return diskIOExecutor;
  }

  public static AppExecutors getInstance() {
    // The first check skips locking once the instance exists; the second, inside the lock, stops
    // two racing threads from each creating one.
    if (instance == null) {
      synchronized (AppExecutors.class) {
        if (instance == null) {
          instance = new AppExecutors();
        }
      }
    }
    return instance;
  }

  @Override public void executeOnDiskIO(Runnable command) {
    delegate.executeOnDiskIO(command);
  }

  @Override public boolean isMainThread() {
    return delegate.isMainThread();
  }

  @Override public void postToMainThread(Runnable command) {
    delegate.postToMainThread(command);
  }
}
