/*
 * Stands in for the IDE platform's ScaleContext: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ui.scale;

public final class ScaleContext {
  private final double scale;

  private ScaleContext(double scale) {
    this.scale = scale;
  }

  public static ScaleContext create() {
    return new ScaleContext(1.0);
  }

  public double getScale() {
    return scale;
  }
}
