/*
 * Stands in for the IDE platform's JBColor: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ui;

import java.awt.Color;
import javax.swing.UIManager;

public class JBColor extends Color {
  public static final JBColor gray = new JBColor(Color.gray, Color.gray);
  public static final JBColor PINK = new JBColor(Color.pink, Color.pink);

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), true);
  }

  public static Color background() {
    Color color = UIManager.getColor("Panel.background");
    return color != null ? color : Color.white;
  }

  public static Color border() {
    return Color.gray;
  }

  /** The look and feel's colour under that key, else the given one. */
  public static Color namedColor(String key, Color fallback) {
    Color color = UIManager.getColor(key);
    return color != null ? color : fallback;
  }
}
