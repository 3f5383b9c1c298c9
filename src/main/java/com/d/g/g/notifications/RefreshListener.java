/*
 * Redraws the item list when a product's licence changes.
 */
package com.d.g.g.notifications;

import com.core.plugin.licensing.ListItem;

import java.util.function.Consumer;

final class RefreshListener implements Consumer<ListItem> {
  private final ItemListPanel panel;

  RefreshListener(ItemListPanel panel) {
    this.panel = panel;
  }

  @Override
  public void accept(ListItem item) {
    panel.itemList.repaint();
  }
}
