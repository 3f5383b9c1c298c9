/*
 * Reading numbers from settings.
 */
package com.product.common.util;

public final class Values {
  private Values() {
  }

  /** The digits of the text as a number, 0 where it has none. */
  public static int toInt(String text, long key) {
    String digits = text == null ? "" : text.replaceAll("\\D", "");
    return digits.isEmpty() ? 0 : Integer.parseInt(digits.length() > 9 ? digits.substring(0, 9) : digits);
  }
}
