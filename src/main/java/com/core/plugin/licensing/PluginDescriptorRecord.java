/*
 * What the notifier reports of one plug-in: its product, the session its licence came from, and
 * whether it is paid and optional.
 */
package com.core.plugin.licensing;

public final class PluginDescriptorRecord {
  public final ListItem item;
  public final FeedbackSession<?> session;
  public final boolean paid;
  public final boolean optional;

  public PluginDescriptorRecord(ListItem item, FeedbackSession<?> session, boolean paid, boolean optional) {
    this.item = item;
    this.session = session;
    this.optional = optional;
    this.paid = paid;
  }
}
