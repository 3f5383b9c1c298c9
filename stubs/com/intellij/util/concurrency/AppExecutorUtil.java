/*
 * Stands in for the IDE platform's AppExecutorUtil: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppExecutorUtil {
  private static final ScheduledExecutorService SCHEDULED = Executors.newScheduledThreadPool(2, daemonThreads("app-scheduled"));
  private static final ExecutorService POOLED = Executors.newCachedThreadPool(daemonThreads("app-pooled"));

  private AppExecutorUtil() {
  }

  public static ExecutorService getAppExecutorService() {
    return POOLED;
  }

  /** An executor of the caller's own, running at most maxThreads tasks at a time; shutting it down stops only its tasks. */
  public static ExecutorService createBoundedApplicationPoolExecutor(String name, int maxThreads) {
    ThreadPoolExecutor executor = new ThreadPoolExecutor(maxThreads, maxThreads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), daemonThreads(name));
    executor.allowCoreThreadTimeOut(true);
    return executor;
  }

  public static ScheduledExecutorService getAppScheduledExecutorService() {
    return SCHEDULED;
  }

  private static ThreadFactory daemonThreads(String name) {
    return r -> {
      Thread thread = new Thread(r, name);
      thread.setDaemon(true);
      return thread;
    };
  }
}
