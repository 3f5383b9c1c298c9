/*
 * Opens the links of the panel's text in the browser, as the other sign-in panel does.
 */
package com.dramenia.consent.dialog;

import com.B.Y.p.consent.HyperlinkHandler;

import javax.swing.JEditorPane;

final class LinkListener extends HyperlinkHandler {
  LinkListener(LoginPanel panel, JEditorPane pane) {
    super(panel, pane);
  }
}
