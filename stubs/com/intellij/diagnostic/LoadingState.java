/*
 * Stands in for the IDE platform's LoadingState: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.diagnostic;

/** The start-up phases; the host marks each as it reaches it. */
public enum LoadingState {
  APP_STARTED;

  private volatile boolean occurred;

  public boolean isOccurred() {
    return occurred;
  }

  public void setOccurred() {
    occurred = true;
  }
}
