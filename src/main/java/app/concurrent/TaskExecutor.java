/*
 * Adds an idle check to the standard Executor, so callers can ask whether it currently has nothing
 * to run.
 */
package app.concurrent;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
    boolean isIdle();
}
