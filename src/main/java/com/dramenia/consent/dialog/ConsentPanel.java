/*
 * The consent box of the sign-in panel, as the other sign-in panel has it.
 */
package com.dramenia.consent.dialog;

import com.B.Y.p.consent.LoginForm;
import com.intellij.ide.gdpr.Consent;

final class ConsentPanel extends LoginForm {
  ConsentPanel(Consent consent, long key) {
    super(consent, key);
  }

  void applyConsent(long key) {
    update(key, (byte) 0);
  }
}
