/*
 * Stands in for the IDE platform's JBScrollPane: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ui.components;

import java.awt.Component;
import javax.swing.JScrollPane;

public class JBScrollPane extends JScrollPane {
  public JBScrollPane(Component view) {
    super(view);
  }
}
