/*
 * Stands in for the IDE platform's DialogWrapper: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.openapi.ui;

import java.awt.BorderLayout;
import java.awt.Window;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;

/** A modal dialog whose centre panel the subclass makes. */
public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;
  private final JDialog dialog = new JDialog((java.awt.Frame) null, true);
  private final JPanel contentPanel = new JPanel(new BorderLayout());

  protected DialogWrapper(boolean canBeParent) {
    dialog.setContentPane(contentPanel);
  }

  protected void init() {
    JComponent center = createCenterPanel();
    if (center != null) {
      contentPanel.add(center, BorderLayout.CENTER);
    }
    dialog.pack();
  }

  protected abstract JComponent createCenterPanel();

  public JPanel getContentPanel() {
    return contentPanel;
  }

  public JRootPane getRootPane() {
    return dialog.getRootPane();
  }

  public Window getWindow() {
    return dialog;
  }

  public void setTitle(String title) {
    dialog.setTitle(title);
  }

  public void setResizable(boolean resizable) {
    dialog.setResizable(resizable);
  }

  public void setSize(int width, int height) {
    dialog.setSize(width, height);
  }

  public void show() {
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
  }

  /** Closes the dialog; the code says whether it was confirmed or cancelled. */
  public void close(int code) {
    dialog.dispose();
  }
}
