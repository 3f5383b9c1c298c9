/*
 * Stands in for the IDE platform's IdeaPluginDescriptor: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ide.plugins;

public final class IdeaPluginDescriptor {
  private final String pluginId;
  private final String displayName;
  private final String productCode;
  private final boolean enabled;

  public IdeaPluginDescriptor(String pluginId, String displayName, String productCode, boolean enabled) {
    this.pluginId = pluginId;
    this.displayName = displayName;
    this.productCode = productCode;
    this.enabled = enabled;
  }

  public String getPluginId() {
    return pluginId;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getProductCode() {
    return productCode;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
