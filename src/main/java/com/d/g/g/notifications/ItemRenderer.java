/*
 * Draws a product of the item list, marked when it still wants a licence.
 */
package com.d.g.g.notifications;

import com.core.plugin.licensing.ListItem;
import com.d.g.g.floating.PluginEntry;

import java.awt.Component;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

final class ItemRenderer extends DefaultListCellRenderer {
  private final EntryProvider workspace;

  ItemRenderer(EntryProvider workspace, long seed) {
    this.workspace = workspace;
  }

  @Override
  public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
                                                boolean focused) {
    Component component = super.getListCellRendererComponent(list, value, index, selected, focused);
    PluginEntry entry = value == null ? null : workspace.getState((ListItem) value);
    if (!selected && (entry == null || !entry.isDone())) {
      component.setForeground(ItemListPanel.highlightColor);
    }
    return component;
  }

  Component getListCellRendererComponent(JList<?> list, ListItem value, long seed, int index, boolean selected,
                                         boolean focused) {
    return getListCellRendererComponent(list, value, index, selected, focused);
  }
}
