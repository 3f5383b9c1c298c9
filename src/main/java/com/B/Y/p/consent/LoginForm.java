/*
 * The consent box of the sign-in panel; the answer is recorded when the user goes on.
 */
package com.B.Y.p.consent;

import com.intellij.ide.gdpr.Consent;

import java.awt.FlowLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class LoginForm extends JPanel {
  private final Consent consent;
  private final JCheckBox box;

  public LoginForm(Consent consent, long key) {
    super(new FlowLayout(FlowLayout.CENTER));
    this.consent = consent;
    this.box = new JCheckBox(consent.getName(), consent.isAccepted());
    setOpaque(false);
    add(box);
  }

  public void update(long keyHigh, byte keyLow) {
    ConsentDialog.record(consent, box.isSelected());
  }
}
