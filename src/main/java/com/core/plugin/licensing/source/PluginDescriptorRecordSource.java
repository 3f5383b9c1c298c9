/*
 * A plug-in that the IDE has loaded, as the source of its licence sessions; its licence is kept in
 * a file named after its product code in the folder that the setting licensing.dir names.
 */
package com.core.plugin.licensing.source;

import com.core.plugin.licensing.ListItem;
import com.d.g.g.floating.FileLicenseStorage;
import com.d.g.g.floating.LicenseDelegate;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.product.licensing.client.EventSource;

import java.io.File;

public final class PluginDescriptorRecordSource extends EventSource {
  private final IdeaPluginDescriptor descriptor;
  private final ListItem item;
  private volatile LicenseDelegate delegate;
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
  public LicenseDelegate getDelegate() {
    if (delegate == null) {
      String dir = System.getProperty("licensing.dir", System.getProperty("user.home") + File.separator + ".licenses");
      String path = new File(dir, descriptor.getProductCode() + ".key").getPath();
      delegate = new FileLicenseStorage(item, getTimestamp(), null, null, path, path);
    }
    return delegate;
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
