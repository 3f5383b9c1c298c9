/*
 * The sign-in dialog: the sign-in panel of a flow, closed once the user is signed in.
 */
package com.B.Y.p.consent;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

final class LoginDialog extends DialogWrapper {
  private final ItemStore store;
  private final long key;
  private final DialogContext context;
  private final String product;

  LoginDialog(ItemStore store, long keyHigh, byte keyLow, DialogContext context, String product) {
    super(false);
    this.store = store;
    this.key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
    this.context = context;
    this.product = product;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new LoginPanel(store, key, () -> close(OK_EXIT_CODE), context, product);
  }
}
