/*
 * Shows the full label of the product under the mouse as the list's tool tip.
 */
package com.d.g.g.notifications;

import com.core.plugin.licensing.ListItem;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import javax.swing.JList;

final class HoverListener extends MouseMotionAdapter {
  private final ItemListPanel panel;
  private final JList<ListItem> list;
  private final ItemListModel model;

  HoverListener(ItemListPanel panel, JList<ListItem> list, ItemListModel model) {
    this.panel = panel;
    this.list = list;
    this.model = model;
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    int index = list.locationToIndex(e.getPoint());
    list.setToolTipText(index < 0 ? null : model.getElementAt(index).getLabel());
  }
}
