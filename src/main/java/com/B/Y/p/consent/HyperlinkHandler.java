/*
 * Opens the links of the panel's text in the browser.
 */
package com.B.Y.p.consent;

import com.intellij.ide.BrowserUtil;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HyperlinkHandler implements HyperlinkListener {

  public HyperlinkHandler(JComponent panel, JEditorPane pane) {
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
      BrowserUtil.browse(e.getURL().toString());
    }
  }
}
