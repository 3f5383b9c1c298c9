/*
 * Stands in for the IDE platform's ApplicationNamesInfo: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.openapi.application;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;

public final class ApplicationNamesInfo {
  private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

  private ApplicationNamesInfo() {
  }

  public static ApplicationNamesInfo getInstance() {
    return INSTANCE;
  }

  public String getFullProductName() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }
}
