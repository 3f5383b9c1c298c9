/*
 * Stands in for the IDE platform's JBList: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ui.components;

import javax.swing.JList;
import javax.swing.ListModel;

public class JBList<E> extends JList<E> {
  public JBList() {
  }

  public JBList(ListModel<E> model) {
    super(model);
  }
}
