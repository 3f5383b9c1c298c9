/*
 * The products of the item list.
 */
package com.d.g.g.notifications;

import com.core.plugin.licensing.ListItem;

import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractListModel;

final class ItemListModel extends AbstractListModel<ListItem> {
  private final List<ListItem> items;

  ItemListModel(EntryProvider workspace, long seed) {
    items = new ArrayList<>(workspace.getAllItems());
  }

  @Override
  public int getSize() {
    return items.size();
  }

  @Override
  public ListItem getElementAt(int index) {
    return items.get(index);
  }

  ListItem getItemAt(int index, long seed) {
    return getElementAt(index);
  }
}
