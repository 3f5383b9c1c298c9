/*
 * Stands in for the IDE platform's AppLifecycleListener: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ide;

import com.intellij.util.messages.Topic;

public interface AppLifecycleListener {
  Topic<AppLifecycleListener> TOPIC = new Topic<>(AppLifecycleListener.class);

  default void appStarted() {
  }
}
