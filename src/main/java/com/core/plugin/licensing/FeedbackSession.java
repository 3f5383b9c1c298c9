/*
 * A way of getting a product's licence; the licence it holds is checked before it is used.
 */
package com.core.plugin.licensing;

import com.core.common.settings.FeedbackSettings;
import com.d.g.g.floating.ConfigurationException;
import com.d.g.g.floating.DependencyException;
import com.d.g.g.floating.Guard;
import com.d.g.g.floating.VersionException;

public abstract class FeedbackSession<T extends FeedbackSettings> {
  private volatile T license;

  public T getLicense() {
    return license;
  }

  public void setLicense(T value) {
    license = value;
  }

  public T getSettings() {
    return getLicense();
  }

  /** Looks for the licence anew. */
  public void refresh() {
  }

  /** Puts the licence to use; one that has run out is refused. */
  public void activate() throws DependencyException, ConfigurationException, VersionException, Guard {
    T value = getLicense();
    if (value != null && value.isExpired()) {
      throw new ConfigurationException("the licence ran out on " + value.getDate());
    }
  }

  /** Gives up what activate took. */
  public void release() {
  }

  /** Gives up the licence for good. */
  public void stop() {
    release();
    setLicense(null);
  }

  /** Runs the task on the IDE's executor. */
  public void schedule(Runnable task, long key) {
    com.intellij.util.concurrency.AppExecutorUtil.getAppExecutorService().execute(task);
  }

  public void reset(T value) {
    setLicense(value);
  }
}
