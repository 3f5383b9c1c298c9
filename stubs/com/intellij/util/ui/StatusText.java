/*
 * Stands in for the IDE platform's StatusText: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.util.ui;

import javax.swing.JComponent;

/** The text a component shows while it holds nothing; kept as its tool tip here. */
public class StatusText {
  private final JComponent owner;

  public StatusText(JComponent owner) {
    this.owner = owner;
  }

  public StatusText setText(String value) {
    owner.setToolTipText(value);
    return this;
  }
}
