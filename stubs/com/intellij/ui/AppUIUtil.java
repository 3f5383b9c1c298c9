/*
 * Stands in for the IDE platform's AppUIUtil: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AppUIUtil {
  private AppUIUtil() {
  }

  /** The application's icon from the class path resource /icon.png, scaled to the size; null where there is none. */
  public static Icon loadApplicationIcon(ScaleContext context, int size) {
    URL url = AppUIUtil.class.getResource("/icon.png");
    if (url == null) {
      return null;
    }
    int side = (int) (size * context.getScale());
    return new ImageIcon(Toolkit.getDefaultToolkit().getImage(url).getScaledInstance(side, side, Image.SCALE_SMOOTH));
  }
}
