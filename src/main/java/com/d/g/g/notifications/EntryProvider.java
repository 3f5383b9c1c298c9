/*
 * What the item list shows: the products of a task, the one it is about, and each one's entry.
 */
package com.d.g.g.notifications;

import com.core.plugin.licensing.ListItem;
import com.core.plugin.licensing.notification.NotificationTask;
import com.d.g.g.floating.PluginEntry;
import com.d.g.g.floating.SessionStore;

import java.util.Collection;

public abstract class EntryProvider implements NotificationTask {

  public abstract SessionStore getContext();

  public abstract ListItem getCurrentItem();

  public abstract ListItem getSelectedItem();

  public abstract Collection<ListItem> getAllItems();

  public abstract String getLabel();

  public abstract PluginEntry getState(ListItem item);
}
