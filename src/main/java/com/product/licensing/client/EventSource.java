/*
 * Where a product's licence sessions come from: the plug-in, its release, its product and the
 * storage its licence is kept in, a file named after the product code in the folder that the
 * setting licensing.dir names.
 */
package com.product.licensing.client;

import com.core.plugin.licensing.ListItem;
import com.d.g.g.floating.FileLicenseStorage;
import com.d.g.g.floating.LicenseDelegate;

import java.io.File;

import java.util.Date;

public abstract class EventSource {
  private final Date timestamp = new Date();
  private LicenseDelegate delegate;

  /** The id of the plug-in the sessions serve. */
  public abstract String getSource();

  /** The release of the plug-in as digits, as the licence server takes it. */
  public abstract String getKey();

  public synchronized LicenseDelegate getDelegate() {
    if (delegate == null) {
      String dir = System.getProperty("licensing.dir", System.getProperty("user.home") + File.separator + ".licenses");
      String path = new File(dir, getListItem().getKey() + ".key").getPath();
      delegate = new FileLicenseStorage(getListItem(), getTimestamp(), null, null, path, path);
    }
    return delegate;
  }

  public abstract ListItem getListItem();

  public Date getTimestamp() {
    return timestamp;
  }
}
