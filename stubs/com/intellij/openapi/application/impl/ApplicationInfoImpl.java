/*
 * Stands in for the IDE platform's ApplicationInfoImpl: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;

import java.util.Set;

/** The product's facts, which the host sets when it starts. */
public final class ApplicationInfoImpl implements ApplicationInfoEx {
  private static volatile ApplicationInfoImpl instance = new ApplicationInfoImpl("IDE", Set.of());
  private final String versionName;
  private final Set<String> essentialPlugins;

  public ApplicationInfoImpl(String versionName, Set<String> essentialPlugins) {
    this.versionName = versionName;
    this.essentialPlugins = essentialPlugins;
  }

  public static ApplicationInfoEx getShadowInstance() {
    return instance;
  }

  public static void setInstance(ApplicationInfoImpl value) {
    instance = value;
  }

  @Override
  public String getVersionName() {
    return versionName;
  }

  @Override
  public boolean isEssentialPlugin(String pluginId) {
    return essentialPlugins.contains(pluginId);
  }
}
