/*
 * Stands in for the IDE platform's DarculaColors: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ui;

import java.awt.Color;

public final class DarculaColors {
  public static final Color RED = new Color(0xbc3f3c);

  private DarculaColors() {
  }
}
