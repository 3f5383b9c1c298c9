/*
 * A line of the sign-in panel that says why the last sign-in failed.
 */
package com.d.g.g.notifications;

import com.dramenia.consent.dialog.ConsentListener;
import com.dramenia.consent.dialog.FeedbackRequest;

import java.awt.BorderLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class SocialLoginPanel extends JPanel implements ConsentListener {
  private final JLabel text = new JLabel();

  public SocialLoginPanel(long key, FeedbackRequest request) {
    super(new BorderLayout());
    add(text, BorderLayout.CENTER);
    request.addListener(this, key);
  }

  @Override
  public void failed(String message) {
    text.setText(message);
  }
}
