/*
 * Stands in for the IDE platform's SplashManager: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.idea;

import java.awt.Window;

public final class SplashManager {
  private SplashManager() {
  }

  /** Runs the action; the host shows no splash screen, so there is none to hide. */
  public static void executeWithHiddenSplash(Window window, Runnable action) {
    action.run();
  }
}
