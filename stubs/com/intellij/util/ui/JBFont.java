/*
 * Stands in for the IDE platform's JBFont: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.util.ui;

import java.awt.Font;
import javax.swing.UIManager;

public class JBFont extends Font {
  private JBFont(Font font) {
    super(font);
  }

  public static JBFont regular() {
    Font font = UIManager.getFont("Label.font");
    return new JBFont(font != null ? font : new Font(Font.SANS_SERIF, Font.PLAIN, 13));
  }

  public static JBFont h1() {
    return new JBFont(regular().deriveFont(Font.BOLD, regular().getSize2D() * 1.6f));
  }
}
