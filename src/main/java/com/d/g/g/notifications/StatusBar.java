/*
 * The line under the item list: how many products still want a licence.
 */
package com.d.g.g.notifications;

import com.intellij.util.ui.JBFont;

import java.awt.Font;
import javax.swing.JLabel;

public final class StatusBar extends JLabel {

  /** Marks the line when it speaks of the product the list is about. */
  public void update(long keyHigh, boolean current, int keyLow) {
    setFont(JBFont.regular().deriveFont(current ? Font.BOLD : Font.PLAIN));
  }
}
