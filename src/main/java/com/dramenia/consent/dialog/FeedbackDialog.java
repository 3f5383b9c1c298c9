/*
 * The sign-in dialog of the feedback request, closed once the user is signed in.
 */
package com.dramenia.consent.dialog;

import com.B.Y.p.consent.DialogContext;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

final class FeedbackDialog extends DialogWrapper {
  private final FeedbackRequest request;
  private final DialogContext context;
  private final String title;
  private final long key;

  FeedbackDialog(FeedbackRequest request, DialogContext context, String title, long keyHigh, int keyLow) {
    super(false);
    this.request = request;
    this.context = context;
    this.title = title;
    this.key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new LoginPanel(request, key, () -> close(OK_EXIT_CODE), context, title);
  }
}
