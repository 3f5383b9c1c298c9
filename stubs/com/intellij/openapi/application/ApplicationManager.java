/*
 * Stands in for the IDE platform's ApplicationManager: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.openapi.application;

/** Holds the running application, which the host sets when it starts. */
public final class ApplicationManager {
  private static volatile Application application;

  private ApplicationManager() {
  }

  public static Application getApplication() {
    return application;
  }

  public static void setApplication(Application value) {
    application = value;
  }
}
