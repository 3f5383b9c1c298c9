/*
 * Stands in for the IDE platform's Messages: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.openapi.ui;

import java.awt.Component;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public final class Messages {
  private Messages() {
  }

  public static Icon getErrorIcon() {
    return UIManager.getIcon("OptionPane.errorIcon");
  }

  public static void showMessageDialog(Component parent, String message, String title, Icon icon) {
    JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE, icon);
  }

  /** Shows the options as buttons; the index of the one chosen, or -1 when the dialog is closed. */
  public static int showDialog(Component parent, String message, String title, String[] options, int defaultIndex, Icon icon) {
    return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION,
        JOptionPane.ERROR_MESSAGE, icon, options, options.length > defaultIndex ? options[defaultIndex] : null);
  }
}
