/*
 * Stands in for the IDE platform's ApplicationInfoEx: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.openapi.application.ex;

public interface ApplicationInfoEx {
  String getVersionName();

  boolean isEssentialPlugin(String pluginId);
}
