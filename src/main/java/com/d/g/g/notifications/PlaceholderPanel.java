/*
 * The line under the product list: who is signed in.
 */
package com.d.g.g.notifications;

import com.core.common.settings.FeedbackSettings;
import com.core.plugin.licensing.FeedbackSession;

import java.awt.BorderLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

final class PlaceholderPanel extends JPanel {

  PlaceholderPanel(long seed, FeedbackSession session) {
    super(new BorderLayout());
    Object licence = session.getLicense();
    add(new JLabel(licence instanceof FeedbackSettings ? ((FeedbackSettings) licence).getText() : "Not signed in"),
        BorderLayout.CENTER);
  }
}
