/*
 * The feedback task's notification: the list of its products and their licences, in a window.
 */
package com.d.g.g.floating;

import com.core.plugin.licensing.FeedbackMode;
import com.core.plugin.licensing.ListItem;
import com.d.g.g.notifications.EntryProvider;
import com.d.g.g.notifications.ItemListPanel;
import com.d.g.g.notifications.StatusBar;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.stream.Collectors;
import javax.swing.JDialog;

final class LicenseEntryProvider extends EntryProvider {
  private final LicenseFeedbackTask task;
  private final String label;
  private final ListItem item;
  private final FeedbackMode mode;
  private final String description;

  LicenseEntryProvider(LicenseFeedbackTask task, String label, ListItem item, FeedbackMode mode, String description) {
    this.task = task;
    this.label = label;
    this.item = item;
    this.mode = mode;
    this.description = description;
  }

  @Override
  public void run() {
    StatusBar statusBar = new StatusBar();
    if (description != null) {
      statusBar.setText(description);
    }
    JDialog window = new JDialog((java.awt.Frame) null, label, false);
    window.add(new ItemListPanel(this, statusBar, 0L), BorderLayout.CENTER);
    window.add(statusBar, BorderLayout.SOUTH);
    window.pack();
    window.setVisible(true);
    mode.run();
  }

  @Override
  public SessionStore getContext() {
    return task.getSettings();
  }

  @Override
  public ListItem getCurrentItem() {
    return item;
  }

  @Override
  public ListItem getSelectedItem() {
    return item;
  }

  @Override
  public Collection<ListItem> getAllItems() {
    return task.entries.stream().map(PluginEntry::getItem).collect(Collectors.toList());
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public PluginEntry getState(ListItem product) {
    return task.entries.stream().filter(entry -> entry.getItem() == product).findFirst().orElse(null);
  }
}
