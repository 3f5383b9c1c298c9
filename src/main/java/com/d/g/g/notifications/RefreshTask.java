/*
 * Redraws the item list.
 */
package com.d.g.g.notifications;

final class RefreshTask implements Runnable {
  private final ItemListPanel panel;

  RefreshTask(ItemListPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.itemList.repaint();
  }
}
