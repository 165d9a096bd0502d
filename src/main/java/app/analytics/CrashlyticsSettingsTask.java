/*
 * When shouldFetch is set, schedules a BackgroundInitTask for the settings data on the reporting
 * manager's executor, linked to a TaskCompletionSource through TaskRunnable; otherwise it does
 * nothing.
 */
package app.analytics;

import reporting.BackgroundInitTask;
import reporting.ReportingManager;
import reporting.TaskRunnable;
import reporting.TaskUtils;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class CrashlyticsSettingsTask implements Callable {

  /**
   * False skips the whole scheduling step.
   */
  public final boolean shouldFetch;
  public final ReportingManager reportingManager;
  public final com.google.firebase.crashlytics.internal.settings.a_2 settingsData;

  @Override
  public final Object call() throws Exception {
    if (shouldFetch) {
      ReportingManager reportingManager = this.reportingManager;

      BackgroundInitTask task = new BackgroundInitTask(reportingManager, settingsData);

      ExecutorService executorService = TaskUtils.executor;
      TaskCompletionSource tcs = new TaskCompletionSource<>();

      TaskRunnable runnable = new TaskRunnable(task, tcs);

      // Runs asynchronously: call does not wait for the task and returns null on both paths.
      reportingManager.executor.execute(runnable);

      tcs.getTask();

    }
    return null;
  }

  public CrashlyticsSettingsTask(boolean shouldFetch, ReportingManager reportingManager, com.google.firebase.crashlytics.internal.settings.a_2 settingsData) {
    this.shouldFetch = shouldFetch;
    this.reportingManager = reportingManager;
    this.settingsData = settingsData;
  }

}
