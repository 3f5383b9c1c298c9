/*
 * Stands in for the IDE platform's SeparatorWithText: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ui;

import java.awt.BorderLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/** A line with a caption in it. */
public class SeparatorWithText extends JPanel {
  private final JLabel caption = new JLabel();

  public SeparatorWithText() {
    super(new BorderLayout(6, 0));
    add(caption, BorderLayout.WEST);
    add(new JSeparator(), BorderLayout.CENTER);
  }

  public void setCaptionCentered(boolean centered) {
    remove(caption);
    add(caption, centered ? BorderLayout.CENTER : BorderLayout.WEST);
  }

  public void setCaption(String text) {
    caption.setText(text);
  }

  @Override
  public void setFont(java.awt.Font font) {
    super.setFont(font);
    if (caption != null) {
      caption.setFont(font);
    }
  }
}
