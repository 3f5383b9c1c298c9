/*
 * Runs its action once the application has started.
 */
package com.d.g.g.notifications;

import com.intellij.ide.AppLifecycleListener;

final class AppStartListener implements AppLifecycleListener {
  private final Runnable action;

  AppStartListener(Runnable action) {
    this.action = action;
  }

  @Override
  public void appStarted() {
    action.run();
  }
}
