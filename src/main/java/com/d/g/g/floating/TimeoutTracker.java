/*
 * The action to run when a feedback task times out, while one is set.
 */
package com.d.g.g.floating;

public final class TimeoutTracker {
  private static volatile Runnable callback;

  private TimeoutTracker() {
  }

  public static void setCallback(Runnable value) {
    callback = value;
  }
}
