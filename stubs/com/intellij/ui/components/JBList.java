/*
 * Stands in for the IDE platform's JBList: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ui.components;

import javax.swing.JList;
import javax.swing.ListModel;

/** A list that shows a truncated item in full as its tool tip, once that is enabled. */
public class JBList<E> extends JList<E> {
  private boolean expandableItems;

  public JBList() {
  }

  public JBList(ListModel<E> model) {
    super(model);
  }

  public void setExpandableItemsEnabled(boolean enabled) {
    expandableItems = enabled;
  }

  @Override
  public String getToolTipText(java.awt.event.MouseEvent event) {
    int index = locationToIndex(event.getPoint());
    return expandableItems && index >= 0 ? String.valueOf(getModel().getElementAt(index)) : super.getToolTipText(event);
  }
}
