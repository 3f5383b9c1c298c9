/*
 * Stands in for the IDE platform's AppExecutorUtil: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AppExecutorUtil {
  private static final ScheduledExecutorService SCHEDULED = Executors.newScheduledThreadPool(2, r -> {
    Thread thread = new Thread(r, "app-scheduled");
    thread.setDaemon(true);
    return thread;
  });
  private static final ExecutorService POOLED = Executors.newCachedThreadPool(r -> {
    Thread thread = new Thread(r, "app-pooled");
    thread.setDaemon(true);
    return thread;
  });

  private AppExecutorUtil() {
  }

  public static ExecutorService getAppExecutorService() {
    return POOLED;
  }

  public static ScheduledExecutorService getAppScheduledExecutorService() {
    return SCHEDULED;
  }
}
