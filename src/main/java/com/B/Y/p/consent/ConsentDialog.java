/*
 * Asks the user to accept or decline a consent: its text, and the two buttons that record the
 * answer in the IDE's consent options.
 */
package com.B.Y.p.consent;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.ui.DialogWrapper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class ConsentDialog extends DialogWrapper {
  private final Consent consent;

  public ConsentDialog(String product, long keyHigh, byte keyLow, Consent consent) {
    super(false);
    this.consent = consent;
    init();
  }

  public ConsentDialog(long keyHigh, String product, Consent consent, int keyLow) {
    this(product, keyHigh, (byte) keyLow, consent);
  }

  @Override
  protected JComponent createCenterPanel() {
    JTextArea text = new JTextArea(consent.getText());
    text.setEditable(false);
    text.setLineWrap(true);
    text.setWrapStyleWord(true);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JButton accept = new JButton("Accept");
    accept.addActionListener(e -> answer(true));
    JButton decline = new JButton("Decline");
    decline.addActionListener(e -> answer(false));
    buttons.add(decline);
    buttons.add(accept);
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(text, BorderLayout.CENTER);
    panel.add(buttons, BorderLayout.SOUTH);
    return panel;
  }

  private void answer(boolean accepted) {
    record(consent, accepted);
    close(accepted ? OK_EXIT_CODE : CANCEL_EXIT_CODE);
  }

  /** Records the answer in the IDE's consent options in place of the consent asked about. */
  public static void record(Consent consent, boolean accepted) {
    ConsentOptions options = ConsentOptions.getInstance();
    List<Consent> consents = new ArrayList<>(options.getConsents(c -> true).getFirst());
    consents.replaceAll(c -> c.getId().equals(consent.getId()) ? c.derive(accepted) : c);
    options.setConsents(consents, false);
  }
}
