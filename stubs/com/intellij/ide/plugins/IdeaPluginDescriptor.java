/*
 * Stands in for the IDE platform's IdeaPluginDescriptor: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ide.plugins;

public final class IdeaPluginDescriptor {
  private final String pluginId;
  private final String displayName;
  private final String productCode;
  private final String version;
  private final boolean enabled;
  private final boolean licenseOptional;

  public IdeaPluginDescriptor(String pluginId, String displayName, String productCode, String version, boolean enabled,
                              boolean licenseOptional) {
    this.pluginId = pluginId;
    this.displayName = displayName;
    this.productCode = productCode;
    this.version = version;
    this.enabled = enabled;
    this.licenseOptional = licenseOptional;
  }

  public String getVersion() {
    return version;
  }

  public boolean isLicenseOptional() {
    return licenseOptional;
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
