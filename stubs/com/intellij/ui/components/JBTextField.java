/*
 * Stands in for the IDE platform's JBTextField: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ui.components;

import com.intellij.util.ui.StatusText;

import javax.swing.JTextField;

public class JBTextField extends JTextField {
  private final StatusText emptyText = new StatusText(this);

  public StatusText getEmptyText() {
    return emptyText;
  }
}
