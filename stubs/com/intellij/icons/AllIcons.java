/*
 * Stands in for the IDE platform's AllIcons: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public final class AllIcons {
  private AllIcons() {
  }

  /** A plain filled circle of one colour. */
  private static Icon dot(Color color) {
    return new Icon() {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(color);
        g.fillOval(x, y, 16, 16);
      }

      @Override
      public int getIconWidth() {
        return 16;
      }

      @Override
      public int getIconHeight() {
        return 16;
      }
    };
  }

  public static final class General {
    public static final Icon SuccessDialog = dot(new Color(0x59a869));
    public static final Icon NotificationWarning = dot(new Color(0xeda200));

    private General() {
    }
  }
}
