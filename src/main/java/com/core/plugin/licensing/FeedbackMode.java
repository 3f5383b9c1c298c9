/*
 * What the notifier does once it has sorted the licences out.
 */
package com.core.plugin.licensing;

public interface FeedbackMode extends Runnable {
  FeedbackMode NONE = () -> { };
  FeedbackMode DEFAULT = NONE;

  default void apply() {
    run();
  }
}
