/*
 * A plug-in that the IDE has loaded, as the source of its licence sessions.
 */
package com.core.plugin.licensing.source;

import com.core.plugin.licensing.ListItem;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.product.licensing.client.EventSource;


public final class PluginDescriptorRecordSource extends EventSource {
  private final IdeaPluginDescriptor descriptor;
  private final ListItem item;
  private volatile boolean disabled;

  private PluginDescriptorRecordSource(IdeaPluginDescriptor descriptor) {
    this.descriptor = descriptor;
    this.item = ListItem.of(descriptor.getProductCode(), descriptor.getDisplayName(), descriptor.getPluginId());
  }

  public static PluginDescriptorRecordSource of(IdeaPluginDescriptor descriptor) {
    return new PluginDescriptorRecordSource(descriptor);
  }

  @Override
  public String getSource() {
    return descriptor.getPluginId();
  }

  @Override
  public String getKey() {
    return descriptor.getVersion();
  }

  @Override
  public ListItem getListItem() {
    return item;
  }

  public String getName() {
    return descriptor.getDisplayName();
  }

  public boolean isOptional() {
    return descriptor.isLicenseOptional();
  }

  public boolean isActive() {
    return descriptor.isEnabled() && !disabled;
  }

  /** Turns the plug-in off for the rest of the run. */
  public boolean disable() {
    disabled = true;
    return true;
  }
}
