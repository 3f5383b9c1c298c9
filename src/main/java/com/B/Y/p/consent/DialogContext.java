/*
 * Where a sign-in dialog is opened: for EAP feedback, or by the user's own choice.
 */
package com.B.Y.p.consent;

import com.dramenia.consent.dialog.FeedbackRequest;

public enum DialogContext {
  EAPContext("Sign in to send feedback on %s"), ManualLoginContext("Sign in to %s");

  private final String titleFormat;

  DialogContext(String titleFormat) {
    this.titleFormat = titleFormat;
  }

  public String title(String product, long key) {
    return String.format(titleFormat, product);
  }

  public String getTitle(String product, long key) {
    return title(product, key);
  }

  /** The card the sign-in panel opens on: the one for the flow's state. */
  public String cardName(long key, LoginFlow flow) {
    return flow.getState().name();
  }

  public String getInitialCard(long key, FeedbackRequest request) {
    return request.getState().name();
  }
}
