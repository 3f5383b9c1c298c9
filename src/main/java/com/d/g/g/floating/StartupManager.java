/*
 * Owns the plug-in's licensing while the IDE runs: the licence the IDE itself holds, and the
 * shutdown of the licensing.
 */
package com.d.g.g.floating;

import com.core.common.settings.FeedbackSettings;

public class StartupManager {
  private volatile FeedbackSettings currentLicense;
  private volatile boolean shutDown;

  public FeedbackSettings getCurrentLicense() {
    return shutDown ? null : currentLicense;
  }

  public void setCurrentLicense(FeedbackSettings license) {
    currentLicense = license;
  }

  public void shutdown() {
    shutDown = true;
  }

  public boolean isShutDown() {
    return shutDown;
  }
}
