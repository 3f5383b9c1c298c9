/*
 * Stands in for the IDE platform's SVGLoader: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.util;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import javax.imageio.ImageIO;

/** Loads an image; formats that ImageIO reads only (no SVG renderer is served here). */
public final class SVGLoader {
  private SVGLoader() {
  }

  public static Image load(URL url, float scale) throws IOException {
    Image image = ImageIO.read(url);
    if (image == null || scale == 1.0F) {
      return image;
    }
    return image.getScaledInstance(Math.round(image.getWidth(null) * scale),
        Math.round(image.getHeight(null) * scale), Image.SCALE_SMOOTH);
  }
}
