/*
 * Closes the dialog as cancelled when its window is closed.
 */
package com.B.Y.p.consent;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class DialogCloseListener extends WindowAdapter {
  private final DialogWrapper dialog;

  public DialogCloseListener(DialogWrapper dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    dialog.close(DialogWrapper.CANCEL_EXIT_CODE);
  }
}
