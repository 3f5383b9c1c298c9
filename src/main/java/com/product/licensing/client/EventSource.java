/*
 * Where a product's licence sessions come from: the plug-in, its release, its product and the
 * storage its licence is kept in.
 */
package com.product.licensing.client;

import com.core.plugin.licensing.ListItem;
import com.d.g.g.floating.LicenseDelegate;

import java.util.Date;

public abstract class EventSource {
  private final Date timestamp = new Date();

  /** The id of the plug-in the sessions serve. */
  public abstract String getSource();

  /** The release of the plug-in as digits, as the licence server takes it. */
  public abstract String getKey();

  public abstract LicenseDelegate getDelegate();

  public abstract ListItem getListItem();

  public Date getTimestamp() {
    return timestamp;
  }
}
